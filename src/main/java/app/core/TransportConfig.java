package app.core;

import com.google.firebase.encoders.DataEncoder;

/** An upload backend's settings: the JSON encoder of request bodies and the read timeout in ms. */
public final class TransportConfig {
    public final DataEncoder encoder;
    public final int readTimeout;

    public TransportConfig(DataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
