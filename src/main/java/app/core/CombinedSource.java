/*
 * Adds no members; joins BaseSource and IntCallback under one type.
 */
package app.core;

public interface CombinedSource extends BaseSource, IntCallback {
}
