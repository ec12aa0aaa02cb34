/*
 * Immutable holder for a Context, an Intent and a boolean flag. The first two are stored in fields
 * typed Object, so readers must cast them back.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public final class ContinuationAdapter {
    public final Object source;
    public final Object payload;
    public final boolean force;

    public ContinuationAdapter(Context context, Intent intent, boolean bl) {
        this.source = context;
        this.payload = intent;
        this.force = bl;
    }
}
