/*
 * Returns a list's last element by index, throwing NoSuchElementException with a message when the
 * list is empty.
 */
package app.core;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * List helpers.
 */
public abstract class CollectionUtils {
    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
