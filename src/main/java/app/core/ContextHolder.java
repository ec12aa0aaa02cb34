package app.core;

import android.content.Context;

/** A context kept together with the kind of work it was given for. */
public final class ContextHolder {
    public final Context context;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
