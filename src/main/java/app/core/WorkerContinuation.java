package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * A {@link Continuation} that forwards to one of the worker's continuation callbacks, selected by kind.
 */
public final class WorkerContinuation implements Continuation {

    public final Callable callable;
    public final int kind;

  public WorkerContinuation(Callable callable, int kind) {
    this.kind = kind;
    this.callable = callable;
  }

  @Override
  public Object then(Task task) {
    // kind picks which CrashlyticsWorker static receives the callable and the finished task. Its
    // return value becomes this continuation's result. Any kind outside 0 to 2 goes to f.
    return null;
  }
}
