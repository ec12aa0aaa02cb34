/*
 * Static factories that each return a new Android ad-services builder: one for outcome-based ad
 * selection configs, one for ad filters, and one for fetch-and-join custom audience requests.
 */
package app.core;

import android.adservices.adselection.AdSelectionFromOutcomesConfig;
import android.adservices.common.AdFilters;
import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.net.Uri;

public abstract class AdApiBuilders {

    public static AdSelectionFromOutcomesConfig.Builder newOutcomesConfigBuilder() {
        return new AdSelectionFromOutcomesConfig.Builder();
    }

    public static AdFilters.Builder newAdFiltersBuilder() {
        return new AdFilters.Builder();
    }

    /**
     * The uri goes straight into the builder constructor and is the only value the returned
     * builder starts with.
     */
    public static FetchAndJoinCustomAudienceRequest.Builder newFetchAndJoinBuilder(Uri uri) {
        return new FetchAndJoinCustomAudienceRequest.Builder(uri);
    }

    public static void noop() {}
}
