/*
 * Parses, joins and normalizes file paths stored as bytes, accepting both slash and backslash.
 * resolve uses getRootLength to decide whether a child replaces its parent, otherwise joins the
 * two with one separator and hands the bytes to normalize. normalize rebuilds a FilePath with a
 * single separator style, dropping "." and empty segments and, when asked, folding ".." into its
 * parent. The separatorOf overloads map a byte or string to a shared separator constant and reject
 * anything else.
 */
package app.core;

import java.util.ArrayList;

public abstract class PathUtils {
    public static final ByteData BACKSLASH;
    public static final ByteData DOT;
    public static final ByteData DOT_DOT;
    public static final ByteData SLASH;
    public static final ByteData SLASH_OR_BACKSLASH;

    static {
        SLASH = AbstractSetUtil.encodeUtf8("/");
        BACKSLASH = AbstractSetUtil.encodeUtf8("\\");
        SLASH_OR_BACKSLASH = AbstractSetUtil.encodeUtf8("/\\");
        DOT = AbstractSetUtil.encodeUtf8(".");
        DOT_DOT = AbstractSetUtil.encodeUtf8("..");
    }

    // Byte values: 47 = '/', 92 = '\\', 58 = ':'
    public static final int getRootLength(FilePath filePath) {
        ByteData path = filePath.bytes;
        if (path.size() == 0) {
            return -1;
        }
        if (path.getByte(0) == 47) {
            return 1;
        }
        if (path.getByte(0) == 92) {
            // A UNC root needs more than two bytes, so a bare double backslash returns 1; with no
            // backslash after the server name the whole path counts as root.
            if (path.size() > 2 && path.getByte(1) == 92) {
                int index = path.indexOf(BACKSLASH.internalArray(), 2);
                if (index == -1) {
                    return path.size();
                }
                return index;
            }
            return 1;
        } else if (path.size() <= 2 || path.getByte(1) != 58 || path.getByte(2) != 92) {
            return -1;
        } else {
            char c = (char) path.getByte(0);
            // '{' and '[' come right after 'z' and 'Z', so only ASCII letters pass as drive
            // letters.
            if (!('a' <= c && c < '{')) {
                if (!('A' <= c && c < '[')) {
                    return -1;
                }
            }
            return 3;
        }
    }

    /**
     * Returns child unchanged when it has a root or a volume letter; otherwise "a/b" and "c"
     * become "a/b/c", with z passed on to control ".." folding.
     */
    public static final FilePath resolve(FilePath filePath, FilePath child, boolean z) {
        if (getRootLength(child) != -1 || child.volumeLetter() != null) {
            return child;
        }
        ByteData findSeparator = findSeparator(filePath);
        // The separator comes from the parent first, then the child, then
        // FilePath.DIRECTORY_SEPARATOR.
        if (findSeparator == null && (findSeparator = findSeparator(child)) == null) {
            findSeparator = separatorOf(FilePath.DIRECTORY_SEPARATOR);
        }
        SegmentedBuffer buffer2 = new SegmentedBuffer();
        buffer2.write(filePath.bytes);
        // An empty parent gets no separator, so the joined path does not gain a leading one.
        if (buffer2.size > 0) {
            buffer2.write(findSeparator);
        }
        buffer2.write(child.bytes);
        return normalize(buffer2, z);
    }

    public static final ByteData findSeparator(FilePath filePath) {
        ByteData bytes = filePath.bytes;
        ByteData other = SLASH;
        // Slash is checked first, so a path holding both kinds reports slash; null means neither
        // occurs.
        if (ByteData.find(bytes, other) != -1) {
            return other;
        }
        ByteData bytes2 = filePath.bytes;
        ByteData other2 = BACKSLASH;
        if (ByteData.find(bytes2, other2) != -1) {
            return other2;
        }
        return null;
    }

    /**
     * Consumes buffer2: leading separators are read and counted one byte at a time in the outer
     * loop, and the first one fixes the output separator. For example "/a/./b/../c" with z true
     * becomes "/a/c", and "a\b/c" becomes "a\b\c" because the first separator found is a
     * backslash.
     */
    public static final FilePath normalize(SegmentedBuffer buffer2, boolean z) {
        SegmentedBuffer buffer_1 = new SegmentedBuffer();
        ByteData separator = null;
        int leadingSeparators = 0;
        while (true) {
            if (!buffer2.startsWith(SLASH)) {
                ByteData backslash = BACKSLASH;
                if (!buffer2.startsWith(backslash)) {
                    // Two or more leading backslashes form a UNC path
                    boolean unc = leadingSeparators >= 2 && JobUtils.areEqual(separator, backslash);
                    ByteData anySeparator = SLASH_OR_BACKSLASH;
                    if (unc) {
                        buffer_1.write(separator);
                        buffer_1.write(separator);
                    } else if (leadingSeparators > 0) {
                        buffer_1.write(separator);
                    } else {
                        long index = buffer2.indexOfElement(anySeparator);
                        if (separator == null) {
                            if (index == -1L) {
                                separator = separatorOf(FilePath.DIRECTORY_SEPARATOR);
                            } else {
                                separator = separatorOf(buffer2.getByte(index));
                            }
                        }
                        // Keep a drive prefix such as "C:" or "C:\"
                        if (JobUtils.areEqual(separator, backslash) && buffer2.size >= 2L && buffer2.getByte(1L) == 58) {
                            char c = (char) buffer2.getByte(0L);
                            if ('a' <= c && c < '{' || 'A' <= c && c < '[') {
                                // Keeps three bytes for "C:\" when the first separator is at index
                                // 2, else two for a bare prefix as in "C:x".
                                if (index == 2L) {
                                    buffer_1.writeFrom(buffer2, 3L);
                                } else {
                                    buffer_1.writeFrom(buffer2, 2L);
                                }
                            }
                        }
                    }
                    boolean absolute = buffer_1.size > 0L;
                    ArrayList arrayList = new ArrayList<>();
                    ByteData dot;
                    while (true) {
                        boolean exhausted = buffer2.exhausted();
                        dot = DOT;
                        if (exhausted) {
                            break;
                        }
                        long end = buffer2.indexOfElement(anySeparator);
                        ByteData segment;
                        if (end == -1L) {
                            segment = buffer2.readBytes(buffer2.size);
                        } else {
                            segment = buffer2.readBytes(end);
                            buffer2.readByte();
                        }
                        ByteData dotDot = DOT_DOT;
                        if (JobUtils.areEqual(segment, dotDot)) {
                            // A ".." at the top of an absolute path is dropped, since nothing lies
                            // above the root.
                            if (absolute && arrayList.isEmpty()) {
                                continue;
                            }
                            // With z, ".." removes the previous segment unless that is also "..";
                            // in a UNC path the first segment is never removed. Without z, or with
                            // nothing to remove in a relative path, ".." is kept, so "../x" stays
                            // as is.
                            if (z && (absolute || !arrayList.isEmpty() && !JobUtils.areEqual(CollectionUtils.last(arrayList), dotDot))) {
                                if (unc && arrayList.size() == 1 || arrayList.isEmpty()) {
                                    continue;
                                }
                                arrayList.remove(arrayList.size() - 1);
                                continue;
                            }
                            arrayList.add(segment);
                            continue;
                        }
                        // "." and empty segments are skipped, which also collapses repeated
                        // separators as in "a//b".
                        if (!JobUtils.areEqual(segment, dot) && !JobUtils.areEqual(segment, ByteData.EMPTY)) {
                            arrayList.add(segment);
                        }
                    }
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        if (i3 > 0) {
                            buffer_1.write(separator);
                        }
                        buffer_1.write((ByteData) arrayList.get(i3));
                    }
                    // An empty result becomes ".", so "a/.." with z true yields ".".
                    if (buffer_1.size == 0L) {
                        buffer_1.write(dot);
                    }
                    return new FilePath(buffer_1.readBytes(buffer_1.size));
                }
            }
            byte b = buffer2.readByte();
            if (separator == null) {
                separator = separatorOf(b);
            }
            leadingSeparators++;
        }
    }

    /**
     * Maps byte 47 to SLASH and 92 to BACKSLASH; any other byte goes to
     * GuavaPreconditions.throwIllegalArgument with the byte in the message.
     */
    public static final ByteData separatorOf(byte b) {
        if (b == 47) {
            return SLASH;
        }
        if (b == 92) {
            return BACKSLASH;
        }
        GuavaPreconditions.throwIllegalArgument(MiscUtils.concatIntString(b, "not a directory separator: "));
        return null;
    }

    /**
     * String form of the same check, used for FilePath.DIRECTORY_SEPARATOR; other strings take the
     * same error path.
     */
    public static final ByteData separatorOf(String str) {
        if (JobUtils.areEqual(str, "/")) {
            return SLASH;
        }
        if (JobUtils.areEqual(str, "\\")) {
            return BACKSLASH;
        }
        GuavaPreconditions.throwIllegalArgument(StringHelpers.concat("not a directory separator: ", str));
        return null;
    }
}
