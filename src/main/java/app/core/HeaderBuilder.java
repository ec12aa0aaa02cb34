package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Request headers being collected: each name with its values. */
public final class HeaderBuilder {
    public final Map<String, List<Object>> values = new HashMap<>();
}
