package app.core;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;

/**
 * Sequence helpers.
 */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    /** Iterates what block yields: block is a suspending (scope, continuation) body run lazily. */
    public static Iterator iterate(BinaryFunction block) {
        return SequencesKt.iterator(block::invoke);
    }
}
