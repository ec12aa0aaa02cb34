package app.core;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final int kind;

    public ExecutorAdapter(int switchingField) {
        this.kind = switchingField;
    }

    @Override
    public final void execute(final Runnable command) {
        int kind = this.kind;
        // Kind 2 runs the command synchronously on the calling thread, so its exceptions reach the
        // caller of execute.
        switch (kind) {
            case 0:
                ArchTaskExecutor.a(command);
                return;
            case 1:
                ArchTaskExecutor.b(command);
                return;
            case 2:
                command.run();
                return;
            // Any kind other than 0, 1 or 2 hands off to PlaybackVideoGraphWrapper.a.
            default:
                PlaybackVideoGraphWrapper.a(command);
                return;
        }
    }
}
