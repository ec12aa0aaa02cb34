/*
 * Shows the signup form, staggers entrance animations, and builds the agreement label with two
 * tappable spans. Both the create-account button and the login link go through SignupClickHandler,
 * with modes 0 and 1. The views and the session and prefs objects are public fields assigned in
 * onCreate, so they are null until onCreate has run.
 */
package com.video.qwinzo;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import app.core.AnimationUtil;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.PrefsManager;
import app.core.SessionStore;
import app.core.SignupClickHandler;
import app.core.StringResources;
import app.core.TermsLinkSpan;

public class SignupActivity extends BaseActivity {

    public SessionStore userSession;
    public PrefsManager apiConfig;

    public TextInputEditText nameField;
    public TextInputEditText mobileField;
    public TextInputEditText ageField;
    public TextInputEditText passwordField;
    public MaterialCheckBox agreeCheckBox;
    public Button signupButton;

    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_signup);

        userSession = new SessionStore(this);
        apiConfig = new PrefsManager(this);

        nameField = findViewById(IdRes.etName);
        mobileField = findViewById(IdRes.etMobile);
        ageField = findViewById(IdRes.etAge);
        passwordField = findViewById(IdRes.etPassword);
        agreeCheckBox = findViewById(IdRes.cbAgree);
        signupButton = findViewById(IdRes.btnSignup);

        progressBar = findViewById(IdRes.progressBar);

        // The values rise in screen order from title to button, so each view's animation starts
        // after the one above it.
        AnimationUtil.fadeIn(200L, findViewById(IdRes.tvTitle));
        AnimationUtil.slideUp(300L, findViewById(IdRes.tilName));
        AnimationUtil.slideUp(400L, findViewById(IdRes.tilMobile));
        AnimationUtil.slideUp(500L, findViewById(IdRes.tilAge));
        AnimationUtil.slideUp(600L, findViewById(IdRes.tilPassword));
        AnimationUtil.slideUp(650L, findViewById(IdRes.layoutAgree));
        AnimationUtil.slideUp(750L, signupButton);

        // Inline tappable terms and privacy links in the checkbox label
        TextView tvAgreeText = findViewById(IdRes.tvAgreeText);
        String terms   = getString(StringResources.terms_conditions);
        String privacy = getString(StringResources.privacy_policy);
        // The span offsets below depend on this exact sentence layout.
        String full    = "I confirm I am 18+ and agree to the " + terms + " and " + privacy;
        SpannableString ss = new SpannableString(full);
        int ts = 36, te = ts + terms.length();
        ss.setSpan(new TermsLinkSpan(this, StringResources.terms_conditions, StringResources.terms_content), ts, te, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 5 skips the literal " and " between the two link texts. A 20-character terms string
        // gives te = 56 and ps = 61.
        int ps = te + 5, pe = ps + privacy.length();
        ss.setSpan(new TermsLinkSpan(this, StringResources.privacy_policy, StringResources.privacy_content), ps, pe, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreeText.setText(ss);
        // Without LinkMovementMethod the spans would draw but not respond to taps.
        tvAgreeText.setMovementMethod(LinkMovementMethod.getInstance());
        // Highlight color 0 is fully transparent, so tapping a link shows no colored selection
        // background.
        tvAgreeText.setHighlightColor(0);

        // Create Account button
        signupButton.setOnClickListener(new SignupClickHandler(this, 0));

        // Login link
        findViewById(IdRes.tvLogin).setOnClickListener(new SignupClickHandler(this, 1));
    }

    /**
     * Show or hide the spinner and disable/enable the button.
     */
    public final void setLoading(boolean isLoading) {
        // While the spinner shows, the button cannot be tapped again.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        signupButton.setEnabled(!isLoading);
    }
}
