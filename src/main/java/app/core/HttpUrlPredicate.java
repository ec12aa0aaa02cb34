package app.core;

import androidx.media3.datasource.HttpDataSource;

public final class HttpUrlPredicate implements Predicate {
    @Override // app.core.Predicate
    public final boolean apply(Object obj) {
        // The input must be a String, otherwise this throws ClassCastException.
        return HttpDataSource.a((String) obj);
    }
}
