package app.core;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int switchingField) {
        this.kind = switchingField;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        // Kind 0 only reads AlarmManagerSchedulerBroadcastReceiver.a, kind 1 does nothing, every
        // other value calls CrashlyticsWorker.c().
        switch (kind) {
            case 0:
                int receiverState = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 1:
                return;
            default:
                CrashlyticsWorker.c();
                return;
        }
    }
}
