/*
 * Static helpers that build an exception message and throw, so callers can raise errors with
 * formatted text. The instance is also a ListenerSet event and a function whose apply is chosen by
 * the kind code. Kind 9 turns a database cursor into a list of TransportContext values. Kinds 16
 * to 25 convert media3 timeline, format, track group, override and track objects to or from
 * Bundles. Any other kind restores a Tracks.Group. invoke ignores the kind and always sends a
 * rendered-first-frame event to a Player.Listener.
 */
package app.core;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.components.DependencyException;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;

public final class MultiFunction implements ListenerSet.Event, ConsumerMarker {
  public final int kind;

  public MultiFunction(int k) {
    this.kind = k;
  }

  public static void throwIllegalArgument() {
    throw new IllegalArgumentException();
  }

  /**
   * The message is prefix, value and a period. For prefix "Bad size " and 5 it reads "Bad size
   * 5.".
   */
  public static void throwInvalidObject(int value, String prefix) throws InvalidObjectException {
    throw new InvalidObjectException(new StringBuilder(prefix).append(value).append('.').toString());
  }

  public static void throwIllegalArgumentOf(Object value) {
    throw new IllegalArgumentException(String.valueOf(value));
  }

  public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
    // Plain string concatenation, so a null part appears as the text null.
    String message = "" + first + second + third;
    throw new IllegalStateException(message, cause);
  }

  public static void throwIllegalArgumentWithValue(Object value, String prefix) {
    String message = new StringBuilder(prefix).append(value).toString();
    throw new IllegalArgumentException(message.toString());
  }

  /**
   * Throws a checked IOException without declaring it, by passing it through rethrow.
   */
  public static void throwIOException(String message) {
    try {
      throw new IOException(message);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public static void throwIllegalArgumentWithFloat(String prefix, float value, Object suffix) {
    throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append(suffix).toString());
  }

  /**
   * Builds a message from prefix, index, middle text, size and suffix, in that order.
   */
  public static void throwIndexOutOfBounds(String prefix, int index, Object middle, int size, Object suffix) {
    throw new IndexOutOfBoundsException(
        new StringBuilder(prefix).append(index).append(middle).append(size).append(suffix).toString());
  }

  public static void throwIllegalArgumentWithValues(String prefix, Object first, Object second) {
    throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
  }

  public static void throwRuntimeWithValue(String prefix, Object value, Throwable cause) {
    throw new RuntimeException(new StringBuilder(prefix).append(value).toString(), cause);
  }

  public static void throwRuntimeWithMessage(String message, Throwable cause) {
    throw new RuntimeException(message, cause);
  }

  public static void throwRuntime(Throwable cause) {
    throw new RuntimeException(cause);
  }

  public static void throwIllegalState() {
    throw new IllegalStateException();
  }

  public static void throwIoError(String message) {
    throwIOException(message);
  }

  public static void throwWrapped(Throwable cause) {
    throwRuntime(cause);
  }

  public static void throwDependency(String prefix, Object first, Object second) {
    throw new DependencyException(new StringBuilder(prefix).append(first).append(second).toString());
  }

  @Override
  public Object apply(Object obj) {
    switch (kind) {
      case 9:
        {
          Cursor cursor = (Cursor) obj;
          ArrayList list = new ArrayList<>();
          // Column 1 is the backend name, column 2 the priority code and column 3 the optional
          // Base64 extras.
          while (cursor.moveToNext()) {
            String backendName = cursor.getString(1);
            byte[] extras = null;
            // After NullErrors.raise the loop stops and null is returned instead of a partial
            // list.
            if (backendName == null) {
              NullErrors.raise("Null backendName");
              list = null;
              break;
            }
            Priority priority = PriorityMapping.valueOf(cursor.getInt(2));
            String encodedExtras = cursor.getString(3);
            if (encodedExtras != null) {
              // Flag 0 is Base64.DEFAULT. A null extras column leaves extras null.
              extras = Base64.decode(encodedExtras, 0);
            }
            // Each row becomes one TransportContext, in cursor order.
            list.add(TransportContext.builder().setBackendName(backendName).setExtras(extras).setPriority(priority).build());
          }
          return list;
        }
      case 16:
        return Timeline.Window.fromBundle((Bundle) obj);
      case 17:
        return Timeline.Period.fromBundle((Bundle) obj);
      case 19:
        return Format.fromBundle((Bundle) obj);
      case 21:
        return ((TrackGroup) obj).toBundle();
      case 22:
        return TrackGroup.fromBundle((Bundle) obj);
      case 23:
        return ((TrackSelectionOverride) obj).toBundle();
      case 24:
        return TrackSelectionOverride.fromBundle((Bundle) obj);
      case 25:
        return ((Tracks.Group) obj).toBundle();
      // Kind 25 serialises a Tracks.Group. Every unlisted kind, such as 18 or 20, deserialises one
      // from a Bundle.
      default:
        return Tracks.Group.fromBundle((Bundle) obj);
    }
  }

  @Override
  public void invoke(Object obj) {
    ((Player.Listener) obj).onRenderedFirstFrame();
  }

  /** Throws a checked exception without declaring it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked because of erasure, so the original throwable, checked or not, is
    // thrown as is without being wrapped.
    throw (T) thrown;
  }
}
