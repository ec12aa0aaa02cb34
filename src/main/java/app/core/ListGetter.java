/*
 * Lookup source whose get maps a key object to a List.
 */
package app.core;

import java.util.List;

public interface ListGetter extends LookupSource {
    List get(Object obj);
}
