package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.video.qwinzo.models.FaqItem;

import java.util.List;

/**
 * Lists the FAQ. Tapping a row's header opens or closes its answer (ActionClickListener action 1).
 */
public final class FaqAdapter extends RecyclerView.Adapter<FaqViewHolder> {
    public final List<FaqItem> items;

    public FaqAdapter(List<FaqItem> items) {
        this.items = items;
    }

    @Override
    public final FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FaqViewHolder holder = new FaqViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_faq, parent, false));
        // The listener reads the holder's position at click time, so one listener serves every
        // item the holder is rebound to.
        holder.header.setOnClickListener(new ActionClickListener(1, this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(FaqViewHolder holder, int position) {
        FaqItem item = items.get(position);
        holder.questionText.setText(item.getQuestion());
        holder.answerText.setText(item.getAnswer());
        holder.answerText.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        holder.expandIcon.setRotation(item.isExpanded() ? 180f : 0f);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
