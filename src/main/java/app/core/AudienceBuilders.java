/*
 * Static factories for the Android adservices builders: custom audiences, join and leave requests
 * for custom audiences, trusted bidding data and measurement deletion requests. Each call returns
 * a new builder, so callers never share builder state through these methods.
 */
package app.core;

import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.adservices.measurement.DeletionRequest;

public abstract class AudienceBuilders {
    public static CustomAudience.Builder customAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder joinRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static LeaveCustomAudienceRequest.Builder leaveRequestBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder trustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static DeletionRequest.Builder deletionRequestBuilder() {
        return new DeletionRequest.Builder();
    }
}
