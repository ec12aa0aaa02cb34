package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered conversions from one class to another (decoders or transcoders).
 */
public final class ListCache {
    // Each entry is {fromClass, toClass}.
    public final ArrayList<Class[]> entries = new ArrayList<>();

    /**
     * The resource classes a decoder can make from dataClass that are resourceClass or below it.
     */
    public final synchronized List getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList();
        for (Class[] entry : entries) {
            if (entry[0].isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry[1]) && !result.contains(entry[1])) {
                result.add(entry[1]);
            }
        }
        return result;
    }

    /**
     * The classes resourceClass can be transcoded to that fit transcodeClass; a resource that is
     * already a transcodeClass needs no transcoder.
     */
    public final synchronized List getTranscodeClasses(Class resourceClass, Class transcodeClass) {
        ArrayList result = new ArrayList();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            result.add(transcodeClass);
            return result;
        }
        for (Class[] entry : entries) {
            if (entry[0].isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry[1]) && !result.contains(entry[1])) {
                result.add(entry[1]);
            }
        }
        return result;
    }
}
