/*
 * Pairs a clock with a map from Options to SchedulerValues and uses both to compute retry delays.
 * equals, hashCode and toString all cover both fields.
 */
package app.core;

import java.util.HashMap;

public final class SchedulerConfig {
    public final ImageCodecFactory clock;
    public final HashMap values;

    public SchedulerConfig(ImageCodecFactory clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * The delay is 3^(attempt-1) × baseDelay × factor. It is raised to at least the time remaining
     * until targetTime and then capped at maxDelay. For example, with baseDelay 1000 on attempt 2,
     * ln(10000)/ln(1000) gives a factor of about 1.33, so the delay is about 4000. On attempt 1,
     * the log of 0 is negative infinity, the factor falls to 1, and the delay is baseDelay. An
     * options key missing from the map throws NullPointerException.
     */
    public final long computeDelay(Options options, long targetTime, int attemptNumber) {
        long delta = targetTime - this.clock.now();
        SchedulerValues schedulerValues = (SchedulerValues) this.values.get(options);
        long baseDelay = schedulerValues.baseDelay;
        int previousAttempts = attemptNumber - 1;
        long logBase = baseDelay > 1 ? baseDelay : 2;
        double factor = Math.max(1.0d, Math.log(10000.0d) / Math.log(logBase * previousAttempts));
        return Math.min(Math.max((long) (Math.pow(3.0d, (double) previousAttempts) * ((double) baseDelay) * factor), delta), schedulerValues.maxDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulerConfig)) {
            return false;
        }
        SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
        return this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values);
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
