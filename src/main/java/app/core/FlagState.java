/*
 * isReady requires enabled plus at least one of attached or visible.
 */
package app.core;

public final class FlagState {
    public boolean attached;
    public boolean enabled;
    public boolean visible;

    public final boolean isReady() {
        return (this.attached || this.visible) && this.enabled;
    }
}
