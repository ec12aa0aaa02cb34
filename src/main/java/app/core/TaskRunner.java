/*
 * Bundle of an executor and four collaborators, set once in the constructor and exposed as public
 * final fields; it has no behaviour.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TaskRunner {

  /**
   * Named after JobScheduler, so records appear under that class's logger.
   */
  public static final Logger LOGGER = Logger.getLogger(JobScheduler.class.getName());

  public final Executor executor;
  public final BackendRegistry storage;
  public final RequestData config;
  public final CloseableResource clock;
  public final Marker scheduler;

  public TaskRunner(
          Executor executor,
          BackendRegistry storage,
          RequestData config,
          CloseableResource clock,
          Marker scheduler) {
    this.executor = executor;
    this.storage = storage;
    this.config = config;
    this.clock = clock;
    this.scheduler = scheduler;
  }

}
