/*
 * Composable body that draws the filled Lock icon, tinted with the theme's primary colour and
 * given no content description.
 */
package app.parent;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import app.compose.bridge.ColorSchemeKt;
import app.compose.bridge.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GlobalRulesLockIconLambda implements Function2 {
    /**
     * One shared instance with no state. GlobalRulesComposables.globalRulesLockIconLambda wraps it
     * under the key it also uses for tracing.
     */
    public static final GlobalRulesLockIconLambda instance = new GlobalRulesLockIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two bits of the changed flags are 2 and the composer is skipping.
        // Otherwise it draws the icon, tracing only while a trace is active.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-554668615, intValue, -1, "com.example.parentapp.ui.parent.ComposableSingletons$GlobalRulesScreenKt.lambda-3.<anonymous> (GlobalRulesScreen.kt:248)");
            }
            // The primary tint is read through the ColorSchemeKt bridge from the color scheme that
            // MaterialTheme provides during composition.
            IconKt.Icon_ww6aTOc(LockKt.getLock(Icons.Filled.INSTANCE), null, null, ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
