package app.core;

/**
 * Kind 6: the store's clean-up of old events, run inside the guarded section.
 */
public final class GuardedCall implements GuardedSection {
    public final Object first;
    public final int kind;

    public GuardedCall(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override // app.core.GuardedSection
    public final Object execute() {
        return ((DependencyProvider) first).cleanUp();
    }
}
