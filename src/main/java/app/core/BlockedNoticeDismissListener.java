/*
 * Resets the shared static AccountUtils.dialogShowing flag to false whenever the dialog this
 * listener is attached to is dismissed.
 */
package app.core;

import android.content.DialogInterface;

public final class BlockedNoticeDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        AccountUtils.dialogShowing = false;
    }
}
