package app.core;

/**
 * A decoded resource: its value, class and size in bytes; recycle gives its memory back.
 */
public interface DecodeResult {
    Class getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
