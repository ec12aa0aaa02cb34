package app.core;

import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.video.qwinzo.LoginActivity;
import com.video.qwinzo.SignupActivity;

import java.util.HashMap;

/**
 * Login screen clicks: code 0 checks the fields and sends the login, 1 opens sign-up.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int code;

    public LoginClickListener(LoginActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        if (code == 1) {
            activity.startActivity(new Intent(activity, SignupActivity.class));
            activity.finish();
            return;
        }
        String mobile = activity.mobileInput.getText() == null ? "" : activity.mobileInput.getText().toString().trim();
        String password = activity.passwordInput.getText() == null ? "" : activity.passwordInput.getText().toString().trim();
        // Nothing is sent until both fields pass.
        if (mobile.length() != 10 || !mobile.matches("\\d+")) {
            activity.mobileInput.setError("Enter a valid 10-digit mobile number");
            return;
        }
        if (password.isEmpty()) {
            activity.passwordInput.setError("Enter your password");
            return;
        }
        activity.setLoading(true);
        HashMap<String, Object> request = new HashMap<>();
        request.put("mobile", mobile);
        request.put("password", password);
        sendWithToken(request, new TaskCallbackHandler(20, activity, request));
    }

    /**
     * The FCM token is fetched first and added to the request (TaskCallbackHandler kind 18); the
     * request is sent whether or not the token came.
     */
    public static void sendWithToken(HashMap<String, Object> request, TaskCallbackHandler sender) {
        TaskCallbackHandler withToken = new TaskCallbackHandler(18, request, sender);
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(withToken);
        } catch (Exception e) {
            // No Firebase: send without a token.
            withToken.onComplete(com.google.android.gms.tasks.Tasks.forException(e));
        }
    }
}
