package app.core;

import android.view.HapticFeedbackConstants;
import android.view.View;

/** Press feedback on a quiz card or button: a light haptic tick and the click animation. */
public final class ClickFeedback {
    private ClickFeedback() {
    }

    public static void perform(View view) {
        if (view == null) return;
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        AnimationUtil.animateClick(view);
    }
}
