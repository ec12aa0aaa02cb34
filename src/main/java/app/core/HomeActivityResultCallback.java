package app.core;

import androidx.activity.result.ActivityResultCallback;

import com.video.qwinzo.HomeActivity;

public final class HomeActivityResultCallback implements ActivityResultCallback {
    public final HomeActivity activity;

    public HomeActivityResultCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is not read, so initialization runs for any result.
        AppInitializer.initialize(this.activity);
    }
}
