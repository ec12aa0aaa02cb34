/*
 * Abstract Runnable carrying a mutable delay in milliseconds and a repeat flag.
 */
package app.core;

public abstract class ScheduledTask implements Runnable {

	public long delayMs;
	public boolean repeating;

	public ScheduledTask(long delayMs, boolean repeating) {
		this.delayMs = delayMs;
		this.repeating = repeating;
	}

}
