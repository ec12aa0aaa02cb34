/*
 * Runs the platform's uncaught-exception pre-handler for a throwable, but only on API levels 26
 * and 27. It reaches that handler through reflection on a hidden Thread method. The looked-up
 * Method is cached in a volatile field so later calls skip the lookup. On other API levels it does
 * nothing.
 */
package app.core;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class CrashHandler extends BaseHandler implements BaseCallback {
  /**
   * Holding this object means the lookup has not run yet. After the lookup it holds the Method, or
   * null when the method is missing or is not public static, so a failed lookup is also cached.
   */
  private volatile Object _preHandler = this;

  public CrashHandler() {
    super(EncoderConfigurator.MODE_3);
  }

  public final void dispatchUncaught(Throwable th)
      throws IllegalAccessException, InvocationTargetException {
    int sdk = Build.VERSION.SDK_INT;
    // Outside this range the call returns at once and the throwable is not forwarded.
    if (26 <= sdk && sdk < 28) {
      Object obj = this._preHandler;
      Method method;
      if (obj != this) {
        method = (Method) obj;
      } else {
        // The pre-handler getter is looked up once and cached
        try {
          method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
          // The method must be static because it is invoked with a null receiver below. A
          // non-public or instance method is treated as absent.
          if (!Modifier.isPublic(method.getModifiers())
              || !Modifier.isStatic(method.getModifiers())) {
            method = null;
          }
        } catch (Throwable unused) {
          method = null;
        }
        this._preHandler = method;
      }
      // Any exception thrown inside the pre-handler getter reaches the caller wrapped in an
      // InvocationTargetException.
      Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
      Thread.UncaughtExceptionHandler uncaughtExceptionHandler =
          invoke instanceof Thread.UncaughtExceptionHandler
              ? (Thread.UncaughtExceptionHandler) invoke
              : null;
      // Nothing is forwarded if the getter returns null or an object that is not a handler.
      if (uncaughtExceptionHandler != null) {
        uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
      }
    }
  }
}
