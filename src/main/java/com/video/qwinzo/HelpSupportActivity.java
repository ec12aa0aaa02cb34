/*
 * Shows the support contact options. It reads the configured contact email into the email card,
 * then routes the back button, the email card and the chat card through one listener class, told
 * apart by codes 0, 1 and 2. Both cards fade in with staggered delays.
 */
package com.video.qwinzo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.AnimationUtil;
import app.core.HelpSupportClickListener;
import app.core.IdRes;
import app.core.LayoutRes;

public class HelpSupportActivity extends BaseActivity {

    /**
     * Public and filled in onCreate from the config prefs; it stays empty when no email has been
     * saved.
     */
    public String contactEmail = "";

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(LayoutRes.activity_help_support);

        contactEmail = getSharedPreferences("QwinzoAppConfig", MODE_PRIVATE)
                .getString("contact_gmail", "");

        findViewById(IdRes.btnBack).setOnClickListener(new HelpSupportClickListener(this,0));

        TextView tvEmail = findViewById(IdRes.tvSupportEmail);
        // An empty saved email leaves the layout's own text in the view.
        if (!contactEmail.isEmpty()) {
            tvEmail.setText(contactEmail);
        }

        View emailCard = findViewById(IdRes.cardEmailSupport);
        View chatCard = findViewById(IdRes.cardChatSupport);

        emailCard.setOnClickListener(new HelpSupportClickListener(this,1));
        chatCard.setOnClickListener(new HelpSupportClickListener(this,2));

        // The delays of 200 and 350 make the chat card start 150 after the email card.
        AnimationUtil.fadeInUp(200, emailCard);
        AnimationUtil.fadeInUp(350, chatCard);
    }


}
