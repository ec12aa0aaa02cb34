/*
 * Handles both buttons of the sign-up screen. Any code but 1 runs the form path, which reads four
 * trimmed fields, checks them in a fixed order and stops at the first failure with a field error
 * or a toast. Only when every check passes does it show loading and pass the request map to
 * LoginClickListener.sendWithToken.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.video.qwinzo.LoginActivity;
import com.video.qwinzo.SignupActivity;

import java.util.HashMap;

/**
 * Sign-up screen clicks: code 0 checks the form and sends the sign-up, 1 goes to login.
 */
public final class SignupClickHandler implements View.OnClickListener {
    public final SignupActivity activity;
    public final int code;

    public SignupClickHandler(SignupActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Starts LoginActivity, then finishes this activity.
        if (code == 1) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        String name = text(activity.nameField);
        String mobile = text(activity.mobileField);
        String ageText = text(activity.ageField);
        String password = text(activity.passwordField);
        // Nothing is sent until every field passes and the box is ticked.
        if (name.isEmpty()) {
            activity.nameField.setError("Enter your name");
            return;
        }
        // Exactly ten digits are needed, so a number written with a leading "+" or an inner space
        // fails.
        if (mobile.length() != 10 || !mobile.matches("\\d+")) {
            activity.mobileField.setError("Enter a valid 10-digit mobile number");
            return;
        }
        int age;
        try {
            age = Integer.parseInt(ageText);
        } catch (NumberFormatException e) {
            // Empty, non-numeric or out-of-range age text becomes 0, so it fails the check below
            // with the 18-or-older message.
            age = 0;
        }
        if (age < 18) {
            activity.ageField.setError("You must be 18 or older");
            return;
        }
        if (password.isEmpty()) {
            activity.passwordField.setError("Enter a password");
            return;
        }
        if (!activity.agreeCheckBox.isChecked()) {
            Toast.makeText(activity, "Please confirm you are 18+ and accept the terms", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.setLoading(true);
        HashMap<String, Object> request = new HashMap<>();
        request.put("name", name);
        request.put("mobile", mobile);
        request.put("age", age);
        request.put("password", password);
        // Any handler kind other than 20 sends to api_signup.
        LoginClickListener.sendWithToken(request, new TaskCallbackHandler(21, activity, request));
    }

    private static String text(android.widget.EditText field) {
        // Null text counts as empty, and trimming makes a field of only spaces fail its empty
        // check.
        return field.getText() == null ? "" : field.getText().toString().trim();
    }
}
