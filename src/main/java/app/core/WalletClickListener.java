package app.core;

import android.content.Intent;
import android.view.View;

import com.video.qwinzo.WebPaymentActivity;
import com.video.qwinzo.WithdrawActivity;
import com.video.qwinzo.fragments.WalletFragment;
import com.video.qwinzo.models.User;

/**
 * The wallet tab's buttons: kind 0 deposit (the payment page with the user's mobile and name),
 * any other kind withdraw.
 */
public final class WalletClickListener implements View.OnClickListener {
    public final WalletFragment fragment;
    public final int kind;

    public WalletClickListener(WalletFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WalletFragment fragment = this.fragment;
        AnimationUtil.animateClick(view);
        switch (kind) {
            case 0:
                User user = fragment.userSession.getUser();
                Intent intent = new Intent(fragment.requireContext(), WebPaymentActivity.class);
                // The page takes no amount from here; WebPaymentActivity leaves amt off when empty.
                intent.putExtra("payment_url", fragment.prefs.preferences.getString("payment_url", ""));
                intent.putExtra("mobile", user != null ? user.getMobile() : "");
                intent.putExtra("name", user != null ? user.getName() : "");
                intent.putExtra("source", "wallet");
                fragment.startActivity(intent);
                return;
            default:
                fragment.startActivity(new Intent(fragment.requireContext(), WithdrawActivity.class));
                return;
        }
    }
}
