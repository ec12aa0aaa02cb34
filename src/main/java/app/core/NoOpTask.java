/*
 * BaseTask subclass declaring no members, so it behaves exactly as BaseTask.
 */
package app.core;

public final class NoOpTask extends BaseTask {
}
