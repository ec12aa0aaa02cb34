/*
 * Shows the wallet tab: the current balance, total deposits and withdrawals, and deposit and
 * withdraw buttons. Each resume first shows the cached session values. It then requests wallet
 * data with the user's mobile number and passes the response to a LookupCache built with this
 * fragment and that user.
 */
package com.video.qwinzo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.video.qwinzo.models.User;

import app.core.AnalyticsLogger;
import app.core.AnimationUtil;
import app.core.HttpClient;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.LookupCache;
import app.core.PrefsManager;
import app.core.SessionStore;
import app.core.WalletClickListener;

public class WalletFragment extends Fragment {

    public TextView balanceText,
            totalDepositedText,
            totalWithdrawnText;
    public ProgressBar progressBar;
    public View walletBalanceCard, depositButton;
    /**
     * Kept on the fragment, so the card and button entrance animations run for the first view
     * only.
     */
    public boolean animated;

    public SessionStore userSession;
    public PrefsManager prefs;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_wallet, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userSession = new SessionStore(requireContext());
        prefs = new PrefsManager(requireContext());

        balanceText = view.findViewById(IdRes.tvBalance);
        totalDepositedText = view.findViewById(IdRes.tvTotalDeposited);
        totalWithdrawnText = view.findViewById(IdRes.tvTotalWithdrawn);
        progressBar = view.findViewById(IdRes.progressBar);
        walletBalanceCard = view.findViewById(IdRes.walletBalanceCard);
        depositButton = view.findViewById(IdRes.btnDeposit);

        // The deposit button stays hidden unless show_web_payment is true, and that flag defaults
        // to false; its click listener is attached either way.
        if (!prefs.preferences.getBoolean("show_web_payment", false)) {
            depositButton.setVisibility(View.GONE);
        }

        depositButton.setOnClickListener(new WalletClickListener(this, 0));

        view.findViewById(IdRes.btnWithdraw).setOnClickListener(new WalletClickListener(this, 1));

        if (!animated) {
            AnimationUtil.scaleIn(180, walletBalanceCard);
            AnimationUtil.fadeIn(320, depositButton);
            AnimationUtil.fadeIn(380, view.findViewById(IdRes.btnWithdraw));
            animated = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.getInstance(requireContext()).logScreenView("WalletTab");
        User user = userSession.getUser();
        // Without a session user, no balances are shown and no request is made.
        if (user == null) return;

        showBalances(user);

        // The spinner and the card dimmed to 0.92 alpha mark that fresh data is being fetched;
        // this class never hides the spinner or restores the alpha itself.
        progressBar.setVisibility(View.VISIBLE);
        walletBalanceCard.setAlpha(0.92f);

        HttpClient.request(prefs.preferences.getString("api_wallet", "") + "?mobile=" + user.getMobile(),
                new LookupCache(this, user, 17, false));
    }

    /**
     * The balance keeps two decimals, while the totals are rounded to whole rupees, e.g. 99.5
     * becomes ₹100.
     */
    public final void showBalances(User user) {
        balanceText.setText("₹" + String.format("%.2f", user.getWalletBalance()));
        totalDepositedText.setText("₹" + String.format("%.0f", user.getTotalDeposited()));
        totalWithdrawnText.setText("₹" + String.format("%.0f", user.getTotalWithdrawn()));
    }

}
