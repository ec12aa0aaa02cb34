/*
 * Encodes a blob record through the encoders library's object-encoder context, writing its clear
 * blob and encrypted blob as two named fields. One shared instance is exposed and both field
 * descriptors are static, so encoding keeps no state between calls.
 */
package app.core;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class EncryptedBlobEncoder implements ObjectEncoder {
    public static final EncryptedBlobEncoder INSTANCE = new EncryptedBlobEncoder();
    public static final FieldDescriptor clearBlobDescriptor = FieldDescriptor.of("clearBlob");
    public static final FieldDescriptor encryptedBlobDescriptor = FieldDescriptor.of("encryptedBlob");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        BlobRecord blobRecord = (BlobRecord) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The record is cast to EncryptedBlobData to reach both fields, so a BlobRecord of any
        // other type throws ClassCastException here.
        objectEncoderContext.add(clearBlobDescriptor, ((EncryptedBlobData) blobRecord).clearBlob);
        objectEncoderContext.add(encryptedBlobDescriptor, ((EncryptedBlobData) blobRecord).encryptedBlob);
    }
}
