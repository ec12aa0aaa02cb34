package app.core;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Each instance returns one fixed MaterialDynamicColors entry for the DynamicScheme passed to
 * apply, chosen by the index given at construction.
 */
public final class DynamicColorFunction implements Function {
    /**
     * Fixed at construction, so reordering the cases below changes which color every existing
     * index returns.
     */
    public final int index;

    public DynamicColorFunction(int i) {
        this.index = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.index;
        // The cast runs before the switch, so an argument that is not a DynamicScheme fails with a
        // ClassCastException whatever the index.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        // Indexes 0 to 27 have their own cases. Any other value, negative ones included, falls to
        // the default branch, so a mistyped index yields that color without failing.
        switch (i) {
            case 0:
                return MaterialDynamicColors.o1(dynamicScheme);
            case 1:
                return MaterialDynamicColors.c(dynamicScheme);
            case 2:
                return MaterialDynamicColors.P0(dynamicScheme);
            case 3:
                return MaterialDynamicColors.k0(dynamicScheme);
            case 4:
                return MaterialDynamicColors.H1(dynamicScheme);
            case 5:
                return MaterialDynamicColors.R1(dynamicScheme);
            case 6:
                return MaterialDynamicColors.b(dynamicScheme);
            case 7:
                return MaterialDynamicColors.m0(dynamicScheme);
            case 8:
                return MaterialDynamicColors.Y0(dynamicScheme);
            case 9:
                return MaterialDynamicColors.E(dynamicScheme);
            case 10:
                return MaterialDynamicColors.T0(dynamicScheme);
            case 11:
                return MaterialDynamicColors.v1(dynamicScheme);
            case 12:
                return MaterialDynamicColors.Q0(dynamicScheme);
            case 13:
                return MaterialDynamicColors.X(dynamicScheme);
            case 14:
                return MaterialDynamicColors.B1(dynamicScheme);
            case 15:
                return MaterialDynamicColors.R(dynamicScheme);
            case 16:
                return MaterialDynamicColors.u0(dynamicScheme);
            case 17:
                return MaterialDynamicColors.w0(dynamicScheme);
            case 18:
                return MaterialDynamicColors.K(dynamicScheme);
            case 19:
                return MaterialDynamicColors.Y1(dynamicScheme);
            case 20:
                return MaterialDynamicColors.O(dynamicScheme);
            case 21:
                return MaterialDynamicColors.d(dynamicScheme);
            case 22:
                return MaterialDynamicColors.J(dynamicScheme);
            case 23:
                return MaterialDynamicColors.S0(dynamicScheme);
            case 24:
                return MaterialDynamicColors.X0(dynamicScheme);
            case 25:
                return MaterialDynamicColors.q0(dynamicScheme);
            case 26:
                return MaterialDynamicColors.i0(dynamicScheme);
            case 27:
                return MaterialDynamicColors.W1(dynamicScheme);
            default:
                return MaterialDynamicColors.P1(dynamicScheme);
        }
    }
}
