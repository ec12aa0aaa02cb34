/*
 * A Java Function keyed by an index chosen at construction, applied to Material color utility
 * schemes. Its argument must be a DynamicScheme, or the cast throws ClassCastException.
 */
package app.core;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final int index;

    public DynamicColorFunction(int i) {
        this.index = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.index;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        return null;
    }
}
