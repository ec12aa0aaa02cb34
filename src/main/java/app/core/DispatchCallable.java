package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.media3.datasource.DataSourceBitmapLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.InputStream;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * One Callable type covers twelve deferred calls. The value of kind picks the static method and
 * how target and argument are cast. A kind that does not match the stored objects fails with
 * ClassCastException only when call() runs, not at construction.
 */
public final class DispatchCallable implements Callable {

    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * The constructor takes kind, target, argument in that order, which differs from the field
     * order.
     */
    public DispatchCallable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            // Kinds 0 to 5 go to Firebase Remote Config, media3 and messaging helpers. Kinds 6 to
            // 11 load Lottie compositions keyed by a String argument.
            case 0:
                return ConfigCacheClient.b((ConfigCacheClient) target, (ConfigContainer) argument);
            case 1:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) target, (byte[]) argument);
            case 2:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) target, (Uri) argument);
            case 3:
                return FcmBroadcastProcessor.b((Context) target, (Intent) argument);
            case 4:
                return FirebaseRemoteConfig.c((FirebaseRemoteConfig) target, (CustomSignals) argument);
            case 5:
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) target, (FirebaseRemoteConfigSettings) argument);
            case 6:
                return LottieAnimationView.a((LottieAnimationView) target, (String) argument);
            case 7:
                return LottieCompositionFactory.n((CompositionSource) target, (String) argument);
            case 8:
                return LottieCompositionFactory.f((String) target, (String) argument);
            case 9:
                return LottieCompositionFactory.h((JsonReader) target, (String) argument);
            case 10:
                return LottieCompositionFactory.l((InputStream) target, (String) argument);
            // Kind 11 and every larger or negative value reach the JSONObject overload.
            default:
                return LottieCompositionFactory.t((JSONObject) target, (String) argument);
        }
    }
}
