/*
 * Static wrappers that pass their arguments directly to single Android platform calls: creating or
 * copying an AudioFocusRequest builder, abandoning a focus request, setting an ActivityOptions
 * launch display, and writing Configuration.colorMode. None of them keeps any state.
 */
package app.core;

import android.app.ActivityOptions;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/** Wraps platform calls for audio focus, launch display and color mode. */
public abstract class AudioCompat {
  /**
   * The int is the focus gain that the platform AudioFocusRequest.Builder constructor takes.
   */
  public static AudioFocusRequest.Builder newFocusRequestBuilder(int i) {
    return new AudioFocusRequest.Builder(i);
  }

  /**
   * Starts a builder from an existing request, so a caller can change a few fields and keep the
   * others.
   */
  public static AudioFocusRequest.Builder copyFocusRequestBuilder(AudioFocusRequest audioFocusRequest) {
    return new AudioFocusRequest.Builder(audioFocusRequest);
  }

  public static void noOp() {
  }

  public static void setLaunchDisplay(ActivityOptions options, int size) {
    options.setLaunchDisplayId(size);
  }

  public static void setColorMode(Configuration config, int color) {
    config.colorMode = color;
  }

  public static void abandonFocus(AudioManager mgr, AudioFocusRequest focusRequest) {
    mgr.abandonAudioFocusRequest(focusRequest);
  }
}
