package app.core;

import android.view.View;

/**
 * A bottom navigation tab's click: index 0 to 4 is home, chat, wallet, history, profile, which
 * the holder numbers 1 to 5.
 */
public final class BottomNavClickListener implements View.OnClickListener {
    public final BottomNavHolder holder;
    public final int index;

    public BottomNavClickListener(BottomNavHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        holder.onTabPressed(index + 1, view);
    }
}
