/*
 * Executor that runs the command on the calling thread only when kind is 2; for any other kind,
 * the command is dropped without running.
 */
package app.core;


import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final int kind;

    public ExecutorAdapter(int switchingField) {
        this.kind = switchingField;
    }

    @Override
    public final void execute(final Runnable command) {
        int kind = this.kind;
        switch (kind) {
            case 2:
                command.run();
                return;
        }
    }
}
