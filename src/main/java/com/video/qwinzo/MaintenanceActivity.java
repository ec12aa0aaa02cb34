/*
 * Maintenance screen. It shows configurable text with clickable web and email links, then plays a
 * staggered entrance. Three ongoing effects run alongside: the icon tilt, the pulse ring and the
 * top glow. Each hands its end action to MaintenanceAnimator with its own code: 1, 2 and 0. Back
 * presses go to MaintenanceBackCallback.
 */
package com.video.qwinzo;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.util.LinkifyCompat;

import app.core.AnimationUtil;
import app.core.ColorRes;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.MaintenanceAnimator;
import app.core.MaintenanceBackCallback;
import app.core.StringResources;

public class MaintenanceActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_maintenance);

        TextView tvMaintenanceText = findViewById(IdRes.tvMaintenanceText);

        // load maintenance text from config
        android.content.SharedPreferences cfg = getSharedPreferences("QwinzoAppConfig", MODE_PRIVATE);
        // The default covers a missing key. The check below also covers a saved value that is only
        // whitespace, such as "   ".
        String text = cfg.getString("maintenance_text", getString(StringResources.maintenance_default_text));
        if (text.trim().isEmpty()) {
            text = getString(StringResources.maintenance_default_text);
        }

        tvMaintenanceText.setText(text);
        tvMaintenanceText.setLinkTextColor(getColor(ColorRes.yellow_primary));
        // addLinks turns web addresses and email addresses in the text into link spans. Without
        // LinkMovementMethod on the next line, those spans would be drawn but would not react to
        // taps.
        LinkifyCompat.addLinks(tvMaintenanceText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        tvMaintenanceText.setMovementMethod(LinkMovementMethod.getInstance());

        View ivMaintenanceIcon = findViewById(IdRes.ivMaintenanceIcon);
        View vPulseRing = findViewById(IdRes.vPulseRing);
        View vGlowTop = findViewById(IdRes.vGlowTop);

        // ── staggered entrance ──────────────────────────────────────────────
        AnimationUtil.animateIconIn(150, ivMaintenanceIcon);
        // The delays of 150, 450, 650 and 900 bring in the icon, title, message card and hint in
        // that order.
        AnimationUtil.animateIn(450, findViewById(IdRes.tvMaintenanceTitle));
        AnimationUtil.fadeInUp(650, findViewById(IdRes.cardMaintenanceMessage));
        AnimationUtil.animateIn(900, findViewById(IdRes.tvMaintenanceHint));

        // ── icon tilt ────────────────────────────────────────────────────────
        ivMaintenanceIcon.animate()
                .rotation(15f)
                .setDuration(1200)
                .withEndAction(new MaintenanceAnimator(this,ivMaintenanceIcon, 1))
                .start();

        // ── pulse ring ───────────────────────────────────────────────────────
        startPulse(vPulseRing);

        // ── top glow pulse ───────────────────────────────────────────────────
        vGlowTop.animate()
                .alpha(0.08f)
                .setDuration(1600)
                .withEndAction(new MaintenanceAnimator(this,vGlowTop, 0))
                .start();

        // Added with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new MaintenanceBackCallback(true));
    }

    /**
     * Resets scale and alpha to 1 before animating to 1.25 and 0.35 over 1400. Each call therefore
     * starts from the same state, wherever the previous run stopped. Code 2 marks the ring in the
     * end action.
     */
    public final void startPulse(View ring) {
        ring.setScaleX(1f);
        ring.setScaleY(1f);
        ring.setAlpha(1f);

        ring.animate()
                .scaleX(1.25f)
                .scaleY(1.25f)
                .alpha(0.35f)
                .setDuration(1400)
                .withEndAction(new MaintenanceAnimator(this,ring, 2))
                .start();
    }


}
