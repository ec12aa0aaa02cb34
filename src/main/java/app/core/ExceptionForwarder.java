/*
 * JobBase subclass that sends each exception it is given, along with its own coroutine context, to
 * SchedulerUtils.reportException.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public class ExceptionForwarder
extends JobBase {

    public ExceptionForwarder(CoroutineContext coroutineContext, boolean bl) {
        super(coroutineContext, bl);
    }

    /**
     * Returns true in every case, after the exception has been passed on.
     */
    @Override
    public final boolean handleException(Throwable throwable) {
        SchedulerUtils.reportException(throwable, this.context);
        return true;
    }
}
