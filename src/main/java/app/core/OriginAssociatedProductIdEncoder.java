/*
 * Firebase ObjectEncoder that writes one field, originAssociatedProductId, read from the value
 * being encoded, through a descriptor built once when the class loads.
 */
package app.core;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class OriginAssociatedProductIdEncoder implements ObjectEncoder {
    public static final OriginAssociatedProductIdEncoder INSTANCE = new OriginAssociatedProductIdEncoder();
    public static final FieldDescriptor originAssociatedProductIdDescriptor = FieldDescriptor.of("originAssociatedProductId");

    /**
     * The value must be a PrivacyInfo that is also a PrivacyRequest, and the context an
     * ObjectEncoderContext, or the casts throw; an IOException from add propagates.
     */
    @Override
    public void encode(Object value, Object context) throws IOException {
        ((ObjectEncoderContext) context).add(originAssociatedProductIdDescriptor, ((PrivacyRequest) ((PrivacyInfo) value)).originAssociatedProductId);
    }
}
