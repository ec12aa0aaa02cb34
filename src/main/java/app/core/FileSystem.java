/*
 * Abstract file API whose subclasses supply copy, delete, metadata and stream access. exists is
 * derived from metadata returning non-null.
 */
package app.core;

import java.util.Objects;

public abstract class FileSystem {
	
	
	public static final LegacyFileSystem system;
	
	public abstract void copy(FilePath from, FilePath to);
	
	public abstract void createDirectory(FilePath dir);
	
	public abstract void delete(FilePath path);
	
	public final boolean exists(FilePath path) {
		// getClass makes a null path throw NullPointerException before metadata is consulted.
		path.getClass();
		return metadata(path) != null;
	}
	
	public abstract FileMetadata metadata(FilePath path);
	
	public abstract Sink appendingSink(FilePath file);
	
	public abstract Sink sink(FilePath file);
	
	public abstract Source source(FilePath file);
	
	static {
		// Prefer the NIO-backed implementation when java.nio.file is available
		LegacyFileSystem sys;
		// Class.forName probes for java.nio.file.Files; when it loads, the NIO subclass is chosen,
		// otherwise the legacy one.
		try {
			Class.forName("java.nio.file.Files");
			sys = new NioFileSystem();
		} catch(ClassNotFoundException e) {
			sys = new LegacyFileSystem();
		}
		system = sys;
		ImageCodecFactory.fromString(System.getProperty("java.io.tmpdir"), false);
		new ResourceLoader(Objects.requireNonNull(ResourceLoader.class.getClassLoader()));
	}
}
