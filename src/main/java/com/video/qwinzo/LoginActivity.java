/*
 * Login screen. It holds the inputs, button and progress bar in public fields and creates the
 * session store and prefs helper. The login button and the signup link are wired through
 * LoginClickListener with codes 0 and 1. A long toast appears when the screen is started with
 * "extra_blocked" set to true. setLoading toggles between the busy and idle states.
 */
package com.video.qwinzo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import app.core.AnimationUtil;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.LoginClickListener;
import app.core.PrefsManager;
import app.core.SessionStore;
import app.core.StringResources;

public class LoginActivity extends BaseActivity {

    /**
     * Public fields assigned in onCreate; they stay null until then.
     */
    public TextInputEditText mobileInput, passwordInput;
    public Button loginButton;
    public ProgressBar progressBar;

    public SessionStore userSession;
    public PrefsManager apiConfig;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_login);

        // Both helpers are created before the click listeners are attached below.
        userSession = new SessionStore(this);
        apiConfig      = new PrefsManager(this);

        mobileInput    = findViewById(IdRes.etMobile);
        passwordInput  = findViewById(IdRes.etPassword);
        loginButton    = findViewById(IdRes.btnLogin);
        progressBar    = findViewById(IdRes.progressBar);

        // The staggered delays run from 100 to 700, so the logo, welcome text, the two fields and
        // then the button appear in that order.
        AnimationUtil.animateIconIn(100, findViewById(IdRes.tvLogo));
        AnimationUtil.animateIn(300, findViewById(IdRes.tvWelcome));
        AnimationUtil.fadeInUp(500, findViewById(IdRes.tilMobile));
        AnimationUtil.fadeInUp(600, findViewById(IdRes.tilPassword));
        AnimationUtil.fadeInUp(700, loginButton);

        loginButton.setOnClickListener(new LoginClickListener(this,0));
        findViewById(IdRes.tvSignup).setOnClickListener(new LoginClickListener(this,1));

        // The extra defaults to false, so an ordinary launch shows no toast.
        if (getIntent().getBooleanExtra("extra_blocked", false)) {
            Toast.makeText(this, StringResources.account_blocked_message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * true shows the progress bar and disables the button so it ignores taps; false reverses both.
     * It needs onCreate to have run first, because it dereferences both fields.
     */
    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        loginButton.setEnabled(!loading);
    }


}
