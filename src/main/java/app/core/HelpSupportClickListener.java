/*
 * Handles clicks on the help screen, with kind choosing the action. Kind 0 closes the screen, kind
 * 1 opens email support, and any other value returns to the home screen on its chat tab. The email
 * path tries a mailto intent first, then a message/rfc822 chooser, then a plain-text chooser. Only
 * when all three throw ActivityNotFoundException does it copy the address to the clipboard and
 * show it in a toast.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.video.qwinzo.HelpSupportActivity;
import com.video.qwinzo.HomeActivity;

public final class HelpSupportClickListener implements View.OnClickListener {
    public final HelpSupportActivity activity;
    public final int kind;

    public HelpSupportClickListener(HelpSupportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        HelpSupportActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                AnimationUtil.animateClick(v);
                // With no configured contact address the click only animates and nothing else
                // happens.
                if (!activity.contactEmail.isEmpty()) {
                    String subject = activity.getString(StringResources.app_name) + " Support";
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // The subject is percent-encoded so spaces survive in the mailto query; e.g.
                    // "My App Support" becomes "My%20App%20Support".
                    intent.setData(Uri.parse("mailto:" + activity.contactEmail + "?subject=" + Uri.encode(subject)));
                    try {
                        activity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // No app handles SENDTO for mailto, so retry with SEND and the rfc822
                        // type, offered through a chooser.
                        Intent emailIntent = new Intent("android.intent.action.SEND");
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{activity.contactEmail});
                        emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
                        Intent chooser = Intent.createChooser(emailIntent, activity.getString(StringResources.email_support));
                        try {
                            activity.startActivity(chooser);
                            return;
                        } catch (ActivityNotFoundException e2) {
                            // Second fallback widens to text/plain and adds a prefilled body, so
                            // any text-sharing app can take it.
                            Intent fallbackIntent = new Intent("android.intent.action.SEND");
                            fallbackIntent.setType("text/plain");
                            fallbackIntent.putExtra("android.intent.extra.EMAIL", new String[]{activity.contactEmail});
                            fallbackIntent.putExtra("android.intent.extra.SUBJECT", subject);
                            fallbackIntent.putExtra("android.intent.extra.TEXT", activity.getString(StringResources.email_compose_hint));
                            Intent fallbackChooser = Intent.createChooser(fallbackIntent, activity.getString(StringResources.email_support));
                            try {
                                activity.startActivity(fallbackChooser);
                                return;
                            } catch (ActivityNotFoundException e3) {
                                // Last resort; the clipboard service may be absent, but the toast
                                // shows the address either way.
                                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
                                if (clipboard != null) {
                                    clipboard.setPrimaryClip(ClipData.newPlainText("support_email", activity.contactEmail));
                                }
                                Toast.makeText(activity, activity.getString(StringResources.email_copied, new Object[]{activity.contactEmail}), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                }
                return;
            default:
                AnimationUtil.animateClick(v);
                // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and drops activities
                // above it instead of stacking a new one; the extra selects the chat tab and this
                // screen finishes afterwards.
                Intent homeIntent = new Intent(activity, HomeActivity.class);
                homeIntent.putExtra("extra_open_tab", "CHAT");
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(homeIntent);
                activity.finish();
                return;
        }
    }
}
