package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog button that only closes its dialog: kind 0 is the exit sheet's Stay, 1 the quiz
 * in-progress sheet's Continue.
 */
public final class DialogClickDispatcher implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogClickDispatcher(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
