/*
 * Reflective handles on AbstractMultimap's map and size fields, looked up once when the class
 * loads.
 */
package app.core;

public abstract class MultimapFields {
    /**
     * Set AbstractMultimap's transient fields when a multimap is read back.
     */
    public static final ResponseHandler mapSetter = setterFor("map");
    public static final ResponseHandler sizeSetter = setterFor("size");

    /**
     * A missing field becomes an AssertionError, which fails class initialization.
     */
    public static ResponseHandler setterFor(String name) {
        try {
            return new ResponseHandler(AbstractMultimap.class.getDeclaredField(name));
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }
}
