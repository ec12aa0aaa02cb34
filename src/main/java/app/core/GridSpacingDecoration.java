/*
 * Adds spacing around items of a two-column RecyclerView grid, with no outer margins on either
 * side.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1) leaves offsets untouched. With spacing 16, position 0 gets left 0 and
        // right 8, position 1 gets left 8 and right 0, giving a 16 gap between columns; items from
        // position 2 onward get top 8.
        if (childAdapterPosition != -1) {
            int column = childAdapterPosition % 2;
            int i = this.spacing;
            outRect.left = column == 0 ? 0 : i / 2;
            outRect.right = column == 1 ? 0 : i / 2;
            if (childAdapterPosition >= 2) {
                outRect.top = i / 2;
            }
        }
    }
}
