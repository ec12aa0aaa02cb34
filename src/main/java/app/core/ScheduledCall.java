package app.core;

/**
 * Kind 2: schedules the next upload attempt for a context (used when the device is offline).
 */
public final class ScheduledCall implements GuardedSection {
    public final int attemptNumber;
    public final DataHolder holder;
    public final int kind;
    public final EncodedCacheKey transportContext;

    public ScheduledCall(int attemptNumber, DataHolder holder, int kind, EncodedCacheKey transportContext) {
        this.attemptNumber = attemptNumber;
        this.holder = holder;
        this.kind = kind;
        this.transportContext = transportContext;
    }

    @Override // app.core.GuardedSection
    public final Object execute() {
        holder.scheduler.schedule(transportContext, attemptNumber + 1, false);
        return null;
    }
}
