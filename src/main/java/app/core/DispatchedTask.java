/*
 * Runs a queued coroutine resumption. run unwraps the delegate as a ContinuationDispatch, installs
 * its thread context and fetches the pending state with takeState. It then resumes the wrapped
 * continuation with either a failure or a success value. Subclasses supply getDelegate and
 * takeState, and may override getExceptionalResult, getSuccessfulResult and onCancellation to
 * shape how that state is read.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends ScheduledTask {
    /**
     * Set by the constructor and read on each run; as a plain public field it can change between
     * construction and run.
     */
    public int resumeMode;

    public DispatchedTask(int i) {
        super(0L, false);
        this.resumeMode = i;
    }

    public abstract Resumable getDelegate();

    public void onCancellation(CancellationException cancellationException) {
    }

    /**
     * Returns the stored exception only when the state is an ExceptionResult; any other value,
     * including null, yields null and is treated as success.
     */
    public Throwable getExceptionalResult(Object obj) {
        if (!(obj instanceof ExceptionResult)) {
            obj = null;
        }
        ExceptionResult result = (ExceptionResult) obj;
        if (result != null) {
            return result.exception;
        }
        return null;
    }

    /**
     * Default passes the state through unchanged; run uses it only after finding no exception and
     * no cancellation.
     */
    public Object getSuccessfulResult(Object obj) {
        return obj;
    }

    /**
     * Wraps the failure in an EncodingError carrying this task's string form and routes it to the
     * coroutine exception handler with the delegate's context; run calls this for anything
     * escaping its body, including a rethrown resume failure.
     */
    public final void handleFatalException(Throwable th) {
        SchedulerUtils.handleCoroutineException(new EncodingError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", th), getDelegate().getContext());
    }

    public abstract Object takeState();

    @Override
    public final void run() {
        try {
            Resumable delegate = getDelegate();
            delegate.getClass();
            ContinuationDispatch dispatch = (ContinuationDispatch) delegate;
            Resumable continuation = dispatch.continuation;
            Object threadState = dispatch.threadState;
            CoroutineContext context = continuation.getContext();
            // oldValue is what restoreThreadContext puts back on both the normal and the throwing
            // exit.
            Object oldValue = CoreUtils.updateThreadContext(context, threadState);
            MarkerSymbol noThreadElements = CoreUtils.NO_THREAD_ELEMENTS;
            ActiveJob job = null;
            UndispatchedCompletion completion;
            // An undispatched completion is looked up only when some thread context element was
            // actually installed.
            if (oldValue != noThreadElements) {
                completion = CoreUtils.updateUndispatchedCompletion(continuation, context, oldValue);
            } else {
                completion = null;
            }
            try {
                CoroutineContext resumeContext = continuation.getContext();
                Object state = takeState();
                Throwable exception = getExceptionalResult(state);
                // Only resume modes 1 and 2 check the job's state before resuming
                if (exception == null) {
                    int mode = this.resumeMode;
                    if (mode == 1 || mode == 2) {
                        job = (ActiveJob) resumeContext.get(JobKeyHolder.KEY);
                    }
                }
                // An inactive job takes precedence over the stored state: onCancellation receives
                // the job's cancellation exception, then the continuation fails with that same
                // exception.
                if (job != null && !job.isActive()) {
                    CancellationException cause = ((JobBase) job).getCancellationException();
                    onCancellation(cause);
                    continuation.resumeWith(new ResultFailure(cause));
                } else if (exception != null) {
                    continuation.resumeWith(new ResultFailure(exception));
                } else {
                    continuation.resumeWith(getSuccessfulResult(state));
                }
            } catch (Throwable th) {
                // Restore before rethrowing so the thread does not keep the coroutine's context;
                // the outer catch then reports the error as fatal.
                if (completion == null || completion.clearThreadContext()) {
                    CoreUtils.restoreThreadContext(context, oldValue);
                }
                throw th;
            }
            // When the completion reports the context must not be cleared yet, the restore is
            // skipped here.
            if (completion != null && !completion.clearThreadContext()) {
                return;
            }
            CoreUtils.restoreThreadContext(context, oldValue);
        } catch (Throwable th) {
            handleFatalException(th);
        }
    }
}
