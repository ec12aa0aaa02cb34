/*
 * Resolves two class names when the class is loaded. Each lookup sits in a try/catch that wraps
 * any thrown error in ResultFailure. When Results.exceptionOf reports that failure, a fixed
 * literal name is used instead. debugLevel is the compile-time constant 0.
 */
package app.core;

public abstract class CoroutineDebug {
    public static final int debugLevel = 0;

    static {
        Throwable exception = new Exception();
        String simpleName = AbstractSetUtil.class.getSimpleName();
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE." + simpleName, "_", element.getFileName(), element.getLineNumber());
        Object canonicalName;
        // Catching Throwable rather than Exception also turns an Error into the fallback path.
        // Otherwise it would escape the static block as ExceptionInInitializerError.
        try {
            canonicalName = ContinuationBase.class.getCanonicalName();
        } catch (Throwable error) {
            canonicalName = new ResultFailure(error);
        }
        if (Results.exceptionOf(canonicalName) != null) {
            canonicalName = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        // The cast holds because the value is now either the looked-up name or the literal.
        String baseContinuationName = (String) canonicalName;
        Object recoveryCanonicalName;
        try {
            recoveryCanonicalName = CoroutineDebug.class.getCanonicalName();
        } catch (Throwable error) {
            recoveryCanonicalName = new ResultFailure(error);
        }
        if (Results.exceptionOf(recoveryCanonicalName) != null) {
            recoveryCanonicalName = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
        String recoveryName = (String) recoveryCanonicalName;
    }
}
