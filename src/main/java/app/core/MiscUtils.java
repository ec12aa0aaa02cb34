package app.core;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Small static helpers shared by several copies.
 */
public abstract class MiscUtils {
    /**
     * Gives the field its protobuf tag number and builds it.
     */
    public static FieldDescriptor buildWithTag(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    public static String concatIntString(int value, String prefix) {
        return prefix + value;
    }
}
