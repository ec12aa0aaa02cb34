/*
 * Reads one path's attributes without following symbolic links and turns them into FileMetadata.
 */
package app.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * The local file system, with metadata read through java.nio.file (creation time included).
 */
public final class NioFileSystem extends LegacyFileSystem {

    @Override // app.core.FileSystem
    public final FileMetadata metadata(FilePath path) {
        BasicFileAttributes attributes;
        try {
            attributes = Files.readAttributes(Paths.get(path.toString()), BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
        } catch (NoSuchFileException e) {
            return null;
        } catch (IOException e) {
            return super.metadata(path);
        }
        // Times are converted to epoch milliseconds. A link is reported as itself, so it counts as
        // neither a regular file nor a directory here.
        return new FileMetadata(attributes.isRegularFile(), attributes.isDirectory(), attributes.size(),
                attributes.creationTime().toMillis(), attributes.lastModifiedTime().toMillis());
    }
}
