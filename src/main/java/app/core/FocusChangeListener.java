package app.core;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.search.SearchView;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Kind 0 needs an EditText array as the target, and any other kind a SearchView. A
        // mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                DateSelector.a((EditText[]) target, v, hasFocus);
                break;
            default:
                SearchView.f((SearchView) target, v, hasFocus);
                break;
        }
    }
}
