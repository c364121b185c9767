/*
 * Composable body that draws the filled backup icon via SettingsWidgets.HubIcon, or skips to the
 * end of its group when the composer allows it.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.BackupKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.future.SettingsWidgets;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackupIconLambda implements Function2 {
    /**
     * Shared stateless instance used wherever this icon body is needed.
     */
    public static final BackupIconLambda INSTANCE = new BackupIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Example: flags 2 give 2&3=2, so with a skipping composer the else branch runs; flags 0
        // give 0 and the icon is drawn.
        if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(406137926, iIntValue, -1, "com.example.watchful.ui.parent.settings.ComposableSingletons$SettingsHubScreenKt.lambda-15.<anonymous> (SettingsHubScreen.kt:169)");
            }
            SettingsWidgets.HubIcon(BackupKt.getBackup(Icons.Filled.INSTANCE), 0L, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Tells the runtime to reuse this group's earlier output unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
