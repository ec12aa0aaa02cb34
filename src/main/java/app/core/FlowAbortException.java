/*
 * Cancellation signal that carries the Flow that was aborted. No stack trace is captured, which
 * keeps it cheap to throw.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {

  /**
   * Transient, so it is left out if the exception is serialized.
   */
  public final transient Object token;

  public FlowAbortException(Flow flow) {
    super("Flow was aborted, no more elements needed");
    this.token = flow;
  }

  @Override
  public final Throwable fillInStackTrace() {
    // Skips the stack walk and leaves the trace empty. Throw sites will not appear in logs.
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
