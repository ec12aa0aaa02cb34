/*
 * Empty abstract subclass of BaseTask that declares no members of its own.
 */
package app.core;

public abstract class AbstractTask extends BaseTask {
}
