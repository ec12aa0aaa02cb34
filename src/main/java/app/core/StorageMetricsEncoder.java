/*
 * A Firebase ObjectEncoder that writes a StorageMetrics value as a single field named
 * "storageMetrics". That field's descriptor is built with proto tag 1, and the encoder is shared
 * through INSTANCE.
 */
package app.core;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor storageMetricsDescriptor = QuizUtils.withProtoTag(1, FieldDescriptor.builder("storageMetrics"));

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // The value must be a StorageMetrics and the context an ObjectEncoderContext, otherwise
        // the casts throw ClassCastException.
        StorageMetrics storageMetrics = (StorageMetrics) value;
        ((ObjectEncoderContext) encoderContext).add(storageMetricsDescriptor, storageMetrics.storageMetrics);
    }
}
