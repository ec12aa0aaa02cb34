/*
 * Sends a click on a view to a MaterialDatePicker. Action code 1 calls the picker's
 * positive-button handler, and every other code calls its negative-button handler.
 */
package app.core;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class DatePickerClickListener implements View.OnClickListener {

    public final int action;

    public final MaterialDatePicker picker;

    public DatePickerClickListener(MaterialDatePicker materialDatePicker, int i) {
        this.action = i;
        this.picker = materialDatePicker;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MaterialDatePicker materialDatePicker = this.picker;
        // Only 1 counts as positive, so codes 0 and 2 both go to onNegativeButtonClick.
        switch (action) {
            case 1:
                materialDatePicker.onPositiveButtonClick(view);
                return;
            default:
                materialDatePicker.onNegativeButtonClick(view);
                return;
        }
    }
}
