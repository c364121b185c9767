/*
 * Composable body that draws the filled info icon through SettingsWidgets.HubIcon when its group
 * cannot be skipped, and returns Unit either way.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.future.SettingsWidgets;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoIconLambda implements Function2 {
    /**
     * Singleton with no state, reused by every caller.
     */
    public static final InfoIconLambda INSTANCE = new InfoIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Example: flags 10 give 10&3=2 and may skip; flags 11 give 3 and draw.
        if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Runs only while a trace is being recorded; the matching end call below has the
                // same guard.
                ComposerKt.traceEventStart(-29901873, iIntValue, -1, "com.example.watchful.ui.parent.settings.ComposableSingletons$SettingsHubScreenKt.lambda-19.<anonymous> (SettingsHubScreen.kt:195)");
            }
            SettingsWidgets.HubIcon(InfoKt.getInfo(Icons.Filled.INSTANCE), 0L, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
