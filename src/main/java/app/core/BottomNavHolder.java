/*
 * Binds five bottom-navigation tabs found in a view, each held as a RequestData that groups the
 * tab's container, icon and label. It also tracks the selected tab number, where 1 is home, 2
 * chat, 3 wallet, 4 history and 5 profile. refreshTabStates styles every tab through
 * QuizStatusResolver.applyTabState, passing whether that tab is the selected one. onTabPressed
 * plays a press animation and asks the listener's activity to switch tabs. onTabPressed never
 * changes selectedTab, so callers must update it and then call refreshTabStates.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class BottomNavHolder {
    public final Context context;
    public final RequestData historyTab;
    public final RequestData chatTab;
    public final RequestData homeTab;
    public final HomeActivityResultCallback listener;
    public final RequestData profileTab;
    public int selectedTab;
    public final RequestData walletTab;

    /**
     * The view must contain all fifteen navigation ids with matching widget types, otherwise the
     * casts throw ClassCastException.
     */
    public BottomNavHolder(View view, int selectedTab, HomeActivityResultCallback listener) {
        this.context = view.getContext();
        this.homeTab = new RequestData((LinearLayout) view.findViewById(IdRes.navHome), (ImageView) view.findViewById(IdRes.iconNavHome), (TextView) view.findViewById(IdRes.labelNavHome), 0);
        this.chatTab = new RequestData((LinearLayout) view.findViewById(IdRes.navChat), (ImageView) view.findViewById(IdRes.iconNavChat), (TextView) view.findViewById(IdRes.labelNavChat), 0);
        this.walletTab = new RequestData((LinearLayout) view.findViewById(IdRes.navWallet), (ImageView) view.findViewById(IdRes.iconNavWallet), (TextView) view.findViewById(IdRes.labelNavWallet), 0);
        this.historyTab = new RequestData((LinearLayout) view.findViewById(IdRes.navHistory), (ImageView) view.findViewById(IdRes.iconNavHistory), (TextView) view.findViewById(IdRes.labelNavHistory), 0);
        this.profileTab = new RequestData((LinearLayout) view.findViewById(IdRes.navProfile), (ImageView) view.findViewById(IdRes.iconNavProfile), (TextView) view.findViewById(IdRes.labelNavProfile), 0);
        this.selectedTab = selectedTab;
        this.listener = listener;
    }

    /**
     * When selectedTab is between 1 and 5, exactly one tab receives true. Any other value leaves
     * every tab styled as unselected.
     */
    public final void refreshTabStates() {
        QuizStatusResolver.applyTabState(this.context, this.homeTab, this.selectedTab == 1);
        QuizStatusResolver.applyTabState(this.context, this.chatTab, this.selectedTab == 2);
        QuizStatusResolver.applyTabState(this.context, this.walletTab, this.selectedTab == 3);
        QuizStatusResolver.applyTabState(this.context, this.historyTab, this.selectedTab == 4);
        QuizStatusResolver.applyTabState(this.context, this.profileTab, this.selectedTab == 5);
    }

    public final void onTabPressed(int tab, View view) {
        // The view shrinks to 86% over 70 ms, and TabClickAction runs as the end action. The
        // animation plays even when the pressed tab is already selected.
        view.animate().scaleX(0.86f).scaleY(0.86f).setDuration(70).withEndAction(new TabClickAction(view, 0)).start();
        // Pressing the current tab, or having a null listener, results in nothing beyond the
        // animation.
        if (tab != this.selectedTab) {
            HomeActivityResultCallback homeActivityResultCallback = this.listener;
            if (homeActivityResultCallback != null) {
                homeActivityResultCallback.activity.selectTab(tab);
            }
        }
    }
}
