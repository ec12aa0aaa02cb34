package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer options of the question on screen. A tap on an enabled option reports its index to
 * optionSelectedListener; the screen then calls setOptions again with the choice marked.
 */
public final class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }

    public OnOptionSelectedListener optionSelectedListener;
    public final ArrayList<String> options = new ArrayList<>();
    /** Index of the chosen option, or -1 when none is chosen. */
    public int selectedIndex = -1;
    public boolean enabled = true;

    /** A null list shows no options. */
    public final void setOptions(int selectedIndex, List<String> options, boolean enabled) {
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.options.clear();
        if (options != null) {
            this.options.addAll(options);
        }
        notifyDataSetChanged();
    }

    @Override
    public final OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_quiz_option, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(OptionViewHolder holder, int position) {
        boolean selected = position == selectedIndex;
        holder.text.setText(options.get(position));
        holder.itemView.setBackgroundResource(selected ? DrawableIds.bg_option_selected : DrawableIds.bg_option_default);
        holder.itemView.setEnabled(enabled);
        // Disabled options are dimmed, except the chosen one, which stays fully visible.
        holder.itemView.setAlpha(enabled || selected ? 1f : 0.5f);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (enabled && index != RecyclerView.NO_POSITION && optionSelectedListener != null) {
                optionSelectedListener.onOptionSelected(index);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return options.size();
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public OptionViewHolder(View itemView) {
            super(itemView);
            // item_quiz_option is a single TextView.
            this.text = (TextView) itemView;
        }
    }
}
