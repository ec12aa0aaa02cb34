/*
 * Encodes a MetricsRecord through Firebase's ObjectEncoder interface by adding its four fields
 * under fixed field descriptors.
 */
package app.core;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final FieldDescriptor appNamespaceDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    /**
     * INSTANCE is initialized before the static block below assigns the descriptors, which works
     * only because construction reads none of them.
     */
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor windowDescriptor;

    static {
        // Each descriptor is given one of the numbers 1 to 4 by MiscUtils.buildWithTag alongside
        // its field name.
        windowDescriptor = MiscUtils.buildWithTag(1, FieldDescriptor.builder("window"));
        logSourceMetricsDescriptor = MiscUtils.buildWithTag(2, FieldDescriptor.builder("logSourceMetrics"));
        globalMetricsDescriptor = MiscUtils.buildWithTag(3, FieldDescriptor.builder("globalMetrics"));
        appNamespaceDescriptor = MiscUtils.buildWithTag(4, FieldDescriptor.builder("appNamespace"));
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Both casts throw ClassCastException if a caller passes a different record or context
        // type.
        MetricsRecord metrics = (MetricsRecord) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(windowDescriptor, metrics.window);
        objectEncoderContext.add(logSourceMetricsDescriptor, metrics.logSourceMetrics);
        objectEncoderContext.add(globalMetricsDescriptor, metrics.globalMetrics);
        objectEncoderContext.add(appNamespaceDescriptor, metrics.appNamespace);
    }
}
