/*
 * Looks up the views of one FAQ row by id once, in the constructor. The header, question, answer
 * and expand icon are then kept in fields for binding.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.qwinzo.R;

public final class FaqViewHolder extends RecyclerView.ViewHolder {

    public final View header;

    public final TextView questionText;

    public final TextView answerText;

    public final ImageView expandIcon;

    public FaqViewHolder(View view) {
        super(view);
        // The header is stored as a plain View without a cast, and the other three are cast to
        // their widget types.
        this.header = view.findViewById(R.id.faqHeader);
        this.questionText = (TextView) view.findViewById(R.id.tvQuestion);
        this.answerText = (TextView) view.findViewById(R.id.tvAnswer);
        this.expandIcon = (ImageView) view.findViewById(R.id.iconExpand);
    }
}
