package app.core;

import android.content.DialogInterface;

/**
 * OK button of the quiz dialogs: closes the dialog and nothing else.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
