/*
 * A value holding two byte arrays, compared and hashed by their content rather than by array
 * identity.
 */
package app.core;

import java.util.Arrays;

/**
 * Experiment ids as a clear blob and an encrypted blob; either may be null.
 */
public final class EncryptedBlobData extends BlobRecord {
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public EncryptedBlobData(byte[] clearBlob, byte[] encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }

    @Override
    public final boolean equals(Object obj) {
        // Arrays.equals treats two nulls as equal, so two records with both blobs null are equal.
        return obj instanceof EncryptedBlobData
                && Arrays.equals(clearBlob, ((EncryptedBlobData) obj).clearBlob)
                && Arrays.equals(encryptedBlob, ((EncryptedBlobData) obj).encryptedBlob);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of null is 0, which keeps the hash defined for null blobs.
        return ((Arrays.hashCode(clearBlob) ^ 1000003) * 1000003) ^ Arrays.hashCode(encryptedBlob);
    }
}
