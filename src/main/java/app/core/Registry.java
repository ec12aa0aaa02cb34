package app.core;

import java.util.ArrayList;

/**
 * The loader factories by model and data class; getLoader builds the first that fits.
 */
public final class Registry {
    // Each entry is {modelClass, dataClass, ModelLoaderFactory}.
    public final ArrayList<Object[]> entries = new ArrayList<>();

    public final ModelLoader getLoader(Class modelClass, Class dataClass) {
        for (Object[] entry : entries) {
            if (((Class) entry[0]).isAssignableFrom(modelClass) && ((Class) entry[1]).isAssignableFrom(dataClass)) {
                return ((ModelLoaderFactory) entry[2]).build(this);
            }
        }
        throw new IllegalStateException("No loader for model " + modelClass + " and data " + dataClass);
    }

    /**
     * The data classes the registered loaders can make from modelClass, each once.
     */
    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList result = new ArrayList();
        for (Object[] entry : entries) {
            if (((Class) entry[0]).isAssignableFrom(modelClass) && !result.contains(entry[1])) {
                result.add(entry[1]);
            }
        }
        return result;
    }
}
