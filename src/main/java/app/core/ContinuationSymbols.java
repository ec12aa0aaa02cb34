package app.core;

public abstract class ContinuationSymbols {
    /**
     * Held in a reusable continuation's slot while a cancellable continuation claims it.
     */
    public static final MarkerSymbol REUSABLE_CLAIMED = new MarkerSymbol("REUSABLE_CLAIMED");
}
