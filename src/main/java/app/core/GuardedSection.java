package app.core;

/** A step run inside the event store's guarded section. */
public interface GuardedSection {
    Object execute();
}
