/*
 * Click listener that stores a time picker and an index, but its onClick body is empty, so clicks
 * on its view do nothing.
 */
package app.core;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int index;
    public final MaterialTimePicker picker;

    public TimePickerClickListener(MaterialTimePicker materialTimePicker, int i) {
        this.index = i;
        this.picker = materialTimePicker;
    }

    @Override
    public final void onClick(View view) {
    }
}
