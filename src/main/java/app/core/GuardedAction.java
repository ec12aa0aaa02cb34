package app.core;

/**
 * A step that updates stored upload state inside the event store's guarded section.
 */
public interface GuardedAction {
    Object updateAttemptsAndSave();
}
