/*
 * Click listener that dismisses its dialog. Both kind branches do the same thing, so the kind
 * value does not change the outcome.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

  public final Dialog dialog;
  public final int kind;

  public DialogDismissListener(Dialog dialog, int mode) {
    this.kind = mode;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    Dialog dialog = this.dialog;
    switch (i) {
      case 0:
        dialog.dismiss();
        return;
      default:
        dialog.dismiss();
        return;
    }
  }
}
