/*
 * Chain of view animations for MaintenanceActivity. Each step's end action builds a new animator
 * for the next step, so steps link into loops rather than repeating inside one object.
 */
package app.core;

import android.view.View;

import com.video.qwinzo.MaintenanceActivity;

public final class MaintenanceAnimator implements Runnable {
    public final MaintenanceActivity activity;
    public final int step;
    public final View view;

    public MaintenanceAnimator(MaintenanceActivity activity, View view, int step) {
        this.step = step;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        int step = this.step;
        final View view = this.view;
        final MaintenanceActivity activity = this.activity;
        // Steps 0 and 3 swap alpha between 0.22 and 0.08 every 1600 ms. The default step rotates
        // to 15 degrees, step 1 to -15, step 5 back to 0, and step 5 then leads to step 6, which
        // takes the default branch again. Step 2 restores scale and alpha over 1400 ms, then step
        // 4 runs.
        switch (step) {
            case 0:
                view.animate().alpha(0.22f).setDuration(1600L).withEndAction(new MaintenanceAnimator(activity, view, 3)).start();
                return;
            case 1:
                view.animate().rotation(-15.0f).setDuration(1200L).withEndAction(new MaintenanceAnimator(activity, view, 5)).start();
                return;
            case 2:
                view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(1400L).withEndAction(new MaintenanceAnimator(activity, view, 4)).start();
                return;
            case 3:
                view.animate().alpha(0.08f).setDuration(1600L).withEndAction(new MaintenanceAnimator(activity, view, 0)).start();
                return;
            case 4:
                // Only step 4 schedules no further animator and passes the view to startPulse.
                activity.startPulse(view);
                return;
            case 5:
                view.animate().rotation(0.0f).setDuration(600L).withEndAction(new MaintenanceAnimator(activity, view, 6)).start();
                return;
            default:
                view.animate().rotation(15.0f).setDuration(1200L).withEndAction(new MaintenanceAnimator(activity, view, 1)).start();
                return;
        }
    }
}
