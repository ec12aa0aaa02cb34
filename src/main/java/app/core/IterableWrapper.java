package app.core;

import androidx.annotation.NonNull;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** Provides an {@link Iterator} either built from a {@link BinaryFunction} or held directly. */
public final class IterableWrapper implements Sequence {
    public final Object source;
    public final int kind;

    public IterableWrapper(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @NonNull @Override
    public Iterator iterator() {
        // Kind 0 expects a BinaryFunction and builds a new iterator on each call. Any other kind
        // returns the same held Iterator every time, so it can be walked only once.
        switch (kind) {
            case 0:
                return SequenceUtils.iterate((BinaryFunction) source);
            default:
                return (Iterator) source;
        }
    }
}
