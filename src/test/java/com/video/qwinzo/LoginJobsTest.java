package com.video.qwinzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.IdRes;
import app.core.SessionStore;
import app.core.StringResources;
import app.core.TermsLinkSpan;

/** Login and sign-up jobs J5, J6 against the backend stand-in. */
public class LoginJobsTest extends AccountTestBase {

    /**
     * Takes the oldest started-activity intent that has not been read yet from the Robolectric
     * shadow's queue and returns its class name, or null if the app started none.
     */
    private String nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    // J5: an empty field sends nothing, a wrong password stays with the server's message, the right
    // one reaches home with the user stored.
    @Test
    public void j5Login() throws Exception {
        // The splash is not in this path, so the config prefs are filled here the way the splash
        // fills them.
        storeConfig();
        LoginActivity screen = (LoginActivity) start(new Intent(app, LoginActivity.class));
        // Both fields are empty, and the mobile field is the one flagged first.
        screen.loginButton.performClick();
        assertNotNull(screen.mobileInput.getError());
        screen.mobileInput.setText(DEMO);
        screen.loginButton.performClick();
        assertNotNull(screen.passwordInput.getError());
        assertTrue(screen.loginButton.isEnabled()); // not loading: nothing was sent

        screen.passwordInput.setText("wrong");
        screen.loginButton.performClick();
        // The toast carries the server's message, so it can only appear after the backend answers;
        // it is polled for rather than read at once.
        waitUntil(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // A refused login must leave no user in SessionStore.
        assertNull(new SessionStore(app).getUser());

        screen.passwordInput.setText("pass1234");
        screen.loginButton.performClick();
        waitUntil(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextScreen());
        assertEquals(DEMO, new SessionStore(app).getUser().getMobile());
    }

    // J6: under 18 and an unticked box send nothing, the terms link shows the terms, a taken mobile is
    // refused, a new one is signed up and reaches home.
    @Test
    public void j6Signup() throws Exception {
        storeConfig();
        SignupActivity screen = (SignupActivity) start(new Intent(app, SignupActivity.class));
        screen.nameField.setText("Asha");
        screen.mobileField.setText("9111111111");
        // 17 is under the 18+ rule, so the age field is flagged before the agreement box is ever
        // checked.
        screen.ageField.setText("17");
        screen.passwordField.setText("secret12");
        screen.signupButton.performClick();
        assertNotNull(screen.ageField.getError());
        // With a valid age, the unticked agreement box is the only fault left, and it is reported
        // by a toast rather than a field error.
        screen.ageField.setText("21");
        screen.signupButton.performClick();
        assertEquals("Please confirm you are 18+ and accept the terms", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.signupButton.isEnabled()); // not loading: nothing was sent

        TextView agree = screen.findViewById(IdRes.tvAgreeText);
        Spanned text = (Spanned) agree.getText();
        // The first TermsLinkSpan in the agreement text is clicked by calling its onClick with the
        // view; the dialog it opens must show the terms_content string.
        text.getSpans(0, text.length(), TermsLinkSpan.class)[0].onClick(agree);
        TextView shown = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(StringResources.terms_content), shown.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        screen.agreeCheckBox.setChecked(true);
        // DEMO is a mobile the backend already knows (j5 logs in with it), so this sign-up is
        // refused.
        screen.mobileField.setText(DEMO);
        screen.signupButton.performClick();
        waitUntil(() -> "Mobile number already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        screen.mobileField.setText("9111111111");
        screen.signupButton.performClick();
        waitUntil(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextScreen());
        // The backend's own record must hold the name sent with the form, not only the mobile.
        assertEquals("Asha", backend.user("9111111111").name);
        assertEquals("9111111111", new SessionStore(app).getUser().getMobile());
    }
}
