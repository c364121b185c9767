/*
 * Composable body that draws the filled Lock icon in the theme's primary colour with a null
 * description; it matches GlobalRulesLockIconLambda except for its key.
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

public final class GlobalRulesLockLambda implements Function2 {
    /**
     * Shared instance with no state, wrapped by GlobalRulesComposables.globalRulesLockLambda.
     */
    public static final GlobalRulesLockLambda instance = new GlobalRulesLockLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed flags equal 2 and skipping is allowed,
        // skipToGroupEnd keeps the prior output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632789704, intValue, -1, "com.example.parentapp.ui.parent.ComposableSingletons$GlobalRulesScreenKt.lambda-2.<anonymous> (GlobalRulesScreen.kt:185)");
            }
            // The colour comes from the current MaterialTheme color scheme at composition time, so
            // it follows theme changes.
            IconKt.Icon_ww6aTOc(LockKt.getLock(Icons.Filled.INSTANCE), null, null, ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
