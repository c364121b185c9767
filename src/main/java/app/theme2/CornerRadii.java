/*
 * Holds the corner radii, in dp, that AppShapes turns into its five shape sizes. Each field is a
 * float because Compose stores a Dp as its raw float value.
 */
package app.theme2;

import androidx.compose.ui.unit.Dp;

public abstract class CornerRadii {
    public static final float extraSmall;
    public static final float extraLarge;
    public static final float large;
    public static final float medium;
    public static final float small;

    static {
        extraSmall = Dp.constructor_impl(6);
        small = Dp.constructor_impl(10);
        medium = Dp.constructor_impl(14);
        large = Dp.constructor_impl(20);
        extraLarge = Dp.constructor_impl(28);
        Dp.constructor_impl(8);
    }
}
