/*
 * Exposes a zero-dp spacing constant, stored as the raw float behind a Dp.
 */
package app.theme2;

import androidx.compose.ui.unit.Dp;

public abstract class MinimalSpacing {
    public static final float zero = Dp.constructor_impl(0);

    static {
        Dp.constructor_impl(1);
        Dp.constructor_impl(3);
    }
}
