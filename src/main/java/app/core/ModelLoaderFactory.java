/*
 * One method builds a ModelLoader, given the Registry to build with.
 */
package app.core;

public interface ModelLoaderFactory {
    ModelLoader build(Registry registry);
}
