package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.google.firebase.messaging.FirebaseMessaging;
import com.video.qwinzo.models.User;

/**
 * The screens' entrance and click animations, and small shared helpers. Every entrance starts
 * from a hidden or offset state and ends at the view's normal state, after the given delay in ms.
 * A null view is skipped, because screens pass findViewById results straight in.
 */
public final class AnimationUtil {

    private AnimationUtil() {
    }

    /** Fades the view in. */
    public static void fadeIn(long delay, View view) {
        if (view == null) return;
        view.setAlpha(0f);
        view.animate().alpha(1f).setStartDelay(delay).setDuration(400L)
                .setInterpolator(new DecelerateInterpolator()).start();
    }

    /** Fades the view in while it rises 40 px. */
    public static void fadeInUp(long delay, View view) {
        slideFrom(view, delay, 0f, 40f, 450L);
    }

    /** Same as fadeInUp with a longer rise, for form fields and list blocks. */
    public static void slideUp(long delay, View view) {
        slideFrom(view, delay, 0f, 60f, 450L);
    }

    /** Fades the view in while it slides from the left. */
    public static void slideIn(long delay, View view) {
        slideFrom(view, delay, -60f, 0f, 450L);
    }

    /** Fades the view in while it drops 20 px into place, for titles and hints. */
    public static void animateIn(long delay, View view) {
        slideFrom(view, delay, 0f, -20f, 400L);
    }

    /** Same rise as fadeInUp, used by the withdraw form. */
    public static void animateEntrance(long delay, View view) {
        slideFrom(view, delay, 0f, 40f, 400L);
    }

    /** A list row's entrance: a short rise, staggered by the caller's delay. */
    public static void animateEntry(long delay, View view) {
        slideFrom(view, delay, 0f, 30f, 350L);
    }

    /** Shows a section that was hidden (e.g. the chosen withdraw method's fields). */
    public static void animateReveal(long delay, View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        slideFrom(view, delay, 0f, -16f, 300L);
    }

    /** Grows the view from 60% to full size while it fades in. */
    public static void scaleIn(long delay, View view) {
        scaleFrom(view, delay, 0.6f, 500L);
    }

    /** Grows the view from nothing with an overshoot, for icons. */
    public static void popIn(long delay, View view) {
        scaleFrom(view, delay, 0f, 500L);
    }

    /** An icon's entrance: grows from half size with an overshoot and a quarter turn back. */
    public static void animateIconIn(long delay, View view) {
        if (view == null) return;
        view.setAlpha(0f);
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.setRotation(-90f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).rotation(0f).setStartDelay(delay)
                .setDuration(600L).setInterpolator(new OvershootInterpolator()).start();
    }

    /** Click feedback: a quick press to 92% and back. */
    public static void animateClick(View view) {
        if (view == null) return;
        view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80L)
                .withEndAction(new TabClickAction(view, 0)).start();
    }

    /** A button's press feedback, as animateClick. */
    public static void animate(View view) {
        animateClick(view);
    }

    /** Animates the view's layout height from its current height to the target, in px. */
    public static void animateHeight(View view, long duration, float targetHeight) {
        if (view == null) return;
        ValueAnimator animator = ValueAnimator.ofFloat(view.getHeight(), targetHeight);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = Math.round((float) animation.getAnimatedValue());
            view.setLayoutParams(lp);
        });
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        animator.start();
    }

    /** A completion time in microseconds as "1m 23s" or "45s"; zero or less shows "-". */
    public static String formatCompletionTime(Context context, long micros) {
        if (micros <= 0) {
            return "-";
        }
        long totalSeconds = micros / 1_000_000L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        return minutes > 0 ? minutes + "m " + seconds + "s" : seconds + "s";
    }

    /**
     * Fetches the FCM token for the logged-in user; TaskCallbackHandler stores the mobile and
     * token pair in "QwinzoFcmSync" when the fetch succeeds. Without a user nothing is fetched.
     */
    public static void syncFcmToken(Context context) {
        User user = new SessionStore(context).getUser();
        if (user == null || user.getMobile() == null || user.getMobile().trim().isEmpty()) {
            return;
        }
        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new TaskCallbackHandler(19, context, user.getMobile().trim()));
        } catch (Exception e) {
            // Firebase not set up: the token is synced on a later start.
        }
    }

    private static void slideFrom(View view, long delay, float dx, float dy, long duration) {
        if (view == null) return;
        view.setAlpha(0f);
        view.setTranslationX(dx);
        view.setTranslationY(dy);
        view.animate().alpha(1f).translationX(0f).translationY(0f).setStartDelay(delay)
                .setDuration(duration).setInterpolator(new DecelerateInterpolator()).start();
    }

    private static void scaleFrom(View view, long delay, float scale, long duration) {
        if (view == null) return;
        view.setAlpha(0f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setStartDelay(delay).setDuration(duration)
                .setInterpolator(new OvershootInterpolator()).start();
    }

    /**
     * Returns obj, or throws NullPointerException with message when it is null.
     */
    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Raises the exception of a failed result; a value passes.
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof ResultFailure) {
            throw sneakyThrow(((ResultFailure) result).exception);
        }
    }

    public static Object createFailure(Throwable exception) {
        return new ResultFailure(exception);
    }

    /**
     * The identity hash of obj in hex, as debug strings show it.
     */
    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** After a login or sign-up: the new session's FCM token is synced (see syncFcmToken). */
    public static void onSessionStarted(Context context) {
        syncFcmToken(context);
    }
}
