package app.core;

import androidx.activity.OnBackPressedCallback;

/**
 * Takes Back on the maintenance screen and does nothing with it, so the user stays until the app
 * is reopened after maintenance.
 */
public final class MaintenanceBackCallback extends OnBackPressedCallback {
    public MaintenanceBackCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        // Intentionally empty: Back is consumed.
    }
}
