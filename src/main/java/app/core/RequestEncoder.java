/*
 * Firebase ObjectEncoder that writes an ExternalPrivacyContext as a single field named prequest.
 */
package app.core;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class RequestEncoder implements ObjectEncoder {
    public static final RequestEncoder INSTANCE = new RequestEncoder();
    public static final FieldDescriptor prequestDescriptor;

    @Override
    public void encode(Object object, Object context) throws IOException {
        // Both casts assume the caller passes these exact types; anything else throws
        // ClassCastException.
        ExternalPrivacyContext externalPrivacyContext = (ExternalPrivacyContext)object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
        PrivacyRequest prequest = externalPrivacyContext.prequest;
        // The nested PrivacyRequest is written by whichever encoder the context has for that type.
        objectEncoderContext.add(RequestEncoder.prequestDescriptor, prequest);
    }

    static {
        // The descriptor is looked up by field name only, with no extra properties.
        prequestDescriptor = FieldDescriptor.of("prequest");
    }
}
