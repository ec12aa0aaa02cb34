package app.core;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * A tappable link inside the sign-up agreement text; a tap shows the given title and content
 * (terms or privacy) in a dialog.
 */
public final class TermsLinkSpan extends ClickableSpan {
    public final Context context;
    public final int titleRes;
    public final int contentRes;

    public TermsLinkSpan(Context context, int titleRes, int contentRes) {
        this.context = context;
        this.titleRes = titleRes;
        this.contentRes = contentRes;
    }

    @Override
    public final void onClick(View widget) {
        new AlertDialog.Builder(context, StyleResources.Theme_Qwinzo_Dialog)
                .setTitle(titleRes)
                .setMessage(contentRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setColor(ContextCompat.getColor(context, ColorRes.yellow_primary));
        paint.setUnderlineText(true);
    }
}
