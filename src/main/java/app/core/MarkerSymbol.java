package app.core;

/**
 * A unique marker value, told apart by identity; its name only shows in toString.
 */
public final class MarkerSymbol {
    public final String symbol;

    public MarkerSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "<" + this.symbol + ">";
    }
}
