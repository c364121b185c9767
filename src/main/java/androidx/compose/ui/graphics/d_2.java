/*
 * Wraps an android.graphics.ColorSpace as a DoubleFunction, and c picks which
 * ColorSpaceVerificationHelper function gets the space and the input: 0 calls d, and any other
 * value calls a.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class d_2 implements DoubleFunction {
    public final int c;
    public final ColorSpace d;

    public d_2(ColorSpace colorSpace, int i) {
        this.c = i;
        this.d = colorSpace;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.c) {
            case 0:
                return ColorSpaceVerificationHelper.d(this.d, d);
            default:
                return ColorSpaceVerificationHelper.a(this.d, d);
        }
    }
}
