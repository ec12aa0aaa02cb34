/*
 * Runnable whose run does nothing for any kind: kind 1 returns early, and every other kind falls
 * out of the switch.
 */
package app.core;


public final class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int switchingField) {
        this.kind = switchingField;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                return;
        }
    }
}
