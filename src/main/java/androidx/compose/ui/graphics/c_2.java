package androidx.compose.ui.graphics;

import java.util.function.DoubleUnaryOperator;

/**
 * Adapts a Function1 to DoubleUnaryOperator. When a is 0 it routes to
 * ColorSpaceVerificationHelper.b, and any other value routes to c.
 */
public final class c_2 implements DoubleUnaryOperator {
    public final int a;
    public final kotlin.jvm.functions.Function1 b;

    public c_2(kotlin.jvm.functions.Function1 function1, int i) {
        this.a = i;
        this.b = function1;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        switch (this.a) {
            case 0:
                return ColorSpaceVerificationHelper.b(this.b, d);
            default:
                return ColorSpaceVerificationHelper.c(this.b, d);
        }
    }
}
