/*
 * Takes a Flow and a Resumable continuation and returns an Object.
 */
package app.core;

public interface Collector {
    Object collect(Flow flow, Resumable continuation);
}
