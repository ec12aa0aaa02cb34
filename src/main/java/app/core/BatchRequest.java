package app.core;

import java.util.List;

/** The body of one upload: the batched log requests, encoded by TransportConfig.encoder. */
public final class BatchRequest {
    public final List<Object> logRequests;

    public BatchRequest(List<Object> logRequests) {
        this.logRequests = logRequests;
    }
}
