/*
 * Guava Predicate over strings that defers to media3's HttpDataSource.REJECT_PAYWALL_TYPES. A
 * non-String input throws ClassCastException.
 */
package app.core;

import androidx.media3.datasource.HttpDataSource;

import com.google.common.base.Predicate;

public final class HttpUrlPredicate implements Predicate {
    @Override // app.core.Predicate
    public final boolean apply(Object obj) {
        return HttpDataSource.REJECT_PAYWALL_TYPES.apply((String) obj);
    }
}
