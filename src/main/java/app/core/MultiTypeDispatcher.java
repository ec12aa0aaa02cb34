/*
 * Collects static helpers that always throw, each building its exception message by plain string
 * concatenation. It also provides one instance type whose behaviour is fixed by kind across three
 * interfaces. accept forwards a DRM key event to an event dispatcher, apply converts between Cue
 * and Bundle, and processRegistrar returns a registrar's components unchanged.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.List;

public final class MultiTypeDispatcher implements ConsumerMarker, ComponentRegistrarProcessor, AppCallbacks, Consumer {
    /**
     * accept uses kinds 27, 28 and any other value. apply uses kinds 20 to 22. processRegistrar
     * ignores kind.
     */
    public final int kind;

    public MultiTypeDispatcher(int kind) {
        this.kind = kind;
    }

    public static void throwUnsupportedOperation() {
        throw new UnsupportedOperationException();
    }

    /**
     * For example, the prefix "bad index: " with value 3 produces the message "bad index: 3".
     */
    public static void throwIllegalArgumentWithInt(int value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void throwAlreadyAttached(Fragment fragment, String prefix) {
        // For example, the prefix "Fragment " yields the message "Fragment <fragment.toString()>
        // is already attached to a FragmentManager.".
        throw new IllegalStateException(prefix + fragment.toString() + " is already attached to a FragmentManager.");
    }

    public static void throwIllegalArgumentFrom(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * This is the only helper here that throws a checked exception, so callers must declare or
     * handle IOException.
     */
    public static void throwIOException(Object detail, String prefix) throws IOException {
        throw new IOException(prefix + detail);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwAsIllegalArgument(String message) {
        throwIllegalArgument(message);
    }

    /**
     * The parts are joined with no separators. For example, ("range ", 2, "..", 5) produces "range
     * 2..5".
     */
    public static void throwIllegalArgumentWithParts(String prefix, int first, Object middle, int last) {
        throw new IllegalArgumentException(prefix + first + middle + last);
    }

    public static void throwIllegalArgumentForKey(String prefix, Object value, Object key) {
        // For example, ("Unexpected ", 7, "size") produces the message: Unexpected 7 for key
        // "size" (with the key in quotes).
        throw new IllegalArgumentException(prefix + value + " for key \"" + key + '"');
    }

    public static void throwIllegalStateWithParts(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(prefix + first + second + third + fourth);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwAssertionError(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwIllegalArgumentWithObject(Object detail, String prefix) {
        throw new IllegalArgumentException(prefix + detail);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwJsonIOException(Object detail, String prefix) {
        // JsonIOException is Gson's unchecked exception type, and detail.toString() throws
        // NullPointerException when detail is null.
        throw new JsonIOException(prefix + detail.toString());
    }

    public static void throwRuntimeException(String message) {
        throw new RuntimeException(message);
    }

    @Override
    public void accept(Object value) {
        // Kind 27 reports keys removed, 28 reports keys loaded, and every other kind reports keys
        // restored. A value that is not an EventDispatcher throws ClassCastException.
        switch (kind) {
            case 27:
                ((DrmSessionEventListener.EventDispatcher) value).drmKeysRemoved();
                return;
            case 28:
                ((DrmSessionEventListener.EventDispatcher) value).drmKeysLoaded();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) value).drmKeysRestored();
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        // Kinds 20 and 22 turn a Cue into a Bundle and kind 21 does the reverse. Any kind not
        // listed returns null.
        switch (kind) {
            case 20:
                return ((Cue) value).toSerializableBundle();
            case 21:
                return Cue.fromBundle((Bundle) value);
            case 22:
                return ((Cue) value).toBinderBasedBundle();
        }
        return null;
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's list as it is, regardless of kind.
        return componentRegistrar.getComponents();
    }
}
