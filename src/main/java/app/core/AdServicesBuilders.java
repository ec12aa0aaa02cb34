/*
 * Static helpers around Android platform APIs: factories for the AdServices measurement builders
 * for web source and web trigger params and registration requests, turning on identity sharing in
 * BroadcastOptions, sending a broadcast with an options bundle, and setting a display shape on a
 * WindowInsets builder. Callers build WebSourceParams or WebTriggerParams from a registration Uri
 * first, then pass the list of built params to the matching registration builder.
 */
package app.core;

import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.DisplayShape;
import android.view.WindowInsets;

import java.util.List;

public abstract class AdServicesBuilders {

    public static WebSourceParams.Builder newWebSourceParamsBuilder(Uri registrationUri) {
        return new WebSourceParams.Builder(registrationUri);
    }

    /**
     * The list holds WebSourceParams built through newWebSourceParamsBuilder.
     */
    public static WebSourceRegistrationRequest.Builder newWebSourceRegistrationBuilder(List webSourceParams, Uri topOriginUri) {
        return new WebSourceRegistrationRequest.Builder(webSourceParams, topOriginUri);
    }

    public static WebTriggerParams.Builder newWebTriggerParamsBuilder(Uri registrationUri) {
        return new WebTriggerParams.Builder(registrationUri);
    }

    public static WebTriggerRegistrationRequest.Builder newWebTriggerRegistrationBuilder(List webTriggerParams, Uri destination) {
        return new WebTriggerRegistrationRequest.Builder(webTriggerParams, destination);
    }

    /**
     * Returns whatever setShareIdentityEnabled returns, so the call can be chained.
     */
    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static void noOpBeforeSend() {
    }

    public static void sendBroadcast(Context context, Intent intent, Bundle options) {
        // The null receiver permission places no permission requirement on receivers.
        context.sendBroadcast(intent, null, options);
    }

    public static void setDisplayShape(WindowInsets.Builder builder, DisplayShape displayShape) {
        builder.setDisplayShape(displayShape);
    }

    public static void noOpBeforeSendCompat() {
    }

    public static void sendBroadcastCompat(Context context, Intent intent, Bundle options) {
        // Makes the same call as sendBroadcast, with no receiver permission and the options passed
        // through.
        context.sendBroadcast(intent, null, options);
    }

    public static void noOpTrailing() {
    }

    public static void noOpFinal() {
    }

}
