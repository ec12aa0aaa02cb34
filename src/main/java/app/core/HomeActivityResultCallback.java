package app.core;

import androidx.activity.result.ActivityResultCallback;

import com.video.qwinzo.HomeActivity;

public final class HomeActivityResultCallback implements ActivityResultCallback {
    public final HomeActivity activity;

    public HomeActivityResultCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        // The Boolean is not read, so initialization runs for any result. A result that is not a
        // Boolean throws ClassCastException.
        Boolean bool = (Boolean) obj;
        int i = HomeActivity.DEFAULT_FLAGS;
        AppInitializer.initialize(this.activity);
    }
}
