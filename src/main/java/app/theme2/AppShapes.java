/*
 * Builds the single Material 3 Shapes instance by turning each CornerRadii value into a
 * RoundedCornerShape and passing the five shapes to Shapes in size order, from extraSmall up to
 * extraLarge.
 */
package app.theme2;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.compose.bridge.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;

public abstract class AppShapes {
    public static final Shapes shapes;

    static {
        shapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(CornerRadii.extraSmall), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(CornerRadii.small), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(CornerRadii.medium), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(CornerRadii.large), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(CornerRadii.extraLarge));
    }
}
