/*
 * A Supplier that builds a new object on each get call from three supplier dependencies, chosen by
 * kind. Kind 0 builds a RequestData from a Context, a CloseableResource and a SchedulerConfig. Any
 * other kind builds a JobScheduler from two fresh ImageCodecFactory instances plus a TaskRunner, a
 * DataHolder and a ConfigValues. The same three suppliers are cast to different types per kind, so
 * the wiring must match the kind or get throws ClassCastException.
 */
package app.core;

import android.content.Context;

public final class ServiceFactory implements Supplier {
    public final int kind;
    public final Supplier contextProvider;
    public final Supplier dependencyProvider;
    public final Supplier configProvider;

    public ServiceFactory(Supplier contextProvider, Supplier dependencyProvider, Supplier configProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new RequestData((Context) this.contextProvider.get(), (CloseableResource) this.dependencyProvider.get(), (SchedulerConfig) this.configProvider.get(), 11);
            default:
                return new JobScheduler(new ImageCodecFactory(26), new ImageCodecFactory(19), (TaskRunner) this.contextProvider.get(), (DataHolder) this.dependencyProvider.get(), (ConfigValues) this.configProvider.get());
        }
    }
}
