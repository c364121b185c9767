/*
 * Composable body that draws the filled password icon with IconKt.Icon_ww6aTOc, tinted with the
 * theme's primary color, and returns Unit.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PasswordKt;
import app.compose.bridge.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordIconLambda implements Function2 {
    /**
     * Stateless singleton; SecuritySettingsLambdas wraps this instance.
     */
    public static final PasswordIconLambda INSTANCE = new PasswordIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Draws unless the low two bits are 2 and the composer is skipping, so forced
        // recomposition always redraws.
        if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(294227680, iIntValue, -1, "com.example.watchful.ui.parent.settings.ComposableSingletons$SecuritySettingsScreenKt.lambda-2.<anonymous> (SecuritySettingsScreen.kt:76)");
            }
            // Passes null for the second and third arguments; the tint comes from
            // SchemeColors.primary on MaterialTheme's current color scheme, read on each draw so
            // it tracks theme changes.
            IconKt.Icon_ww6aTOc(PasswordKt.getPassword(Icons.Filled.INSTANCE), null, null, SchemeColors.primary(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
