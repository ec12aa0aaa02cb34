/*
 * Holds one ProtobufEncoder, built once when the class is initialised using
 * EncoderConfigurator.CONFIG.
 */
package app.core;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class ProtoEncoderHolder {
    public static final ProtobufEncoder ENCODER = ProtobufEncoder.builder().configureWith(EncoderConfigurator.CONFIG).build();
}
