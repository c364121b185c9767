/*
 * Defines the dp spacing scale from extraSmall up to huge, stored as raw Dp floats. defaultSpacing
 * is copied from large after large is set, so it holds 16 dp and follows any change made to large
 * there.
 */
package app.theme2;

import androidx.compose.ui.unit.Dp;

public abstract class Spacing {
    public static final float defaultSpacing;
    public static final float extraLarge;
    public static final float extraSmall;
    public static final float huge;
    public static final float large;
    public static final float medium;
    public static final float small;

    static {
        extraSmall = Dp.constructor_impl(4);
        small = Dp.constructor_impl(8);
        medium = Dp.constructor_impl(12);
        large = Dp.constructor_impl(16);
        extraLarge = Dp.constructor_impl(24);
        huge = Dp.constructor_impl(32);
        Dp.constructor_impl(48);
        defaultSpacing = large;
    }
}
