/*
 * Consumer carrying a FragmentActivity and an int kind; accept ignores its argument, so neither
 * field is read in this class.
 */
package app.core;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ActivityConsumer implements Consumer {
    public final FragmentActivity activity;
    public final int kind;

    public ActivityConsumer(FragmentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
    }
}
