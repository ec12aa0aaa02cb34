package app.core;

/**
 * The event transport's entry point: its clocks, the runner that stores events and the uploader
 * that sends them.
 */
public final class JobScheduler {
    public final TimeSource eventClock;
    public final TimeSource uptimeClock;
    public final TaskRunner runner;
    public final DataHolder uploader;

    public JobScheduler(TimeSource eventClock, TimeSource uptimeClock, TaskRunner runner, DataHolder uploader, ConfigValues initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.runner = runner;
        this.uploader = uploader;
        initializer.run.run();
    }
}
