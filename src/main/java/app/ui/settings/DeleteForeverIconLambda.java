/*
 * Composable body that draws the filled delete-forever icon with SettingsWidgets.HubIcon, tinted
 * from the current theme, and returns Unit.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteForeverKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.future.SettingsWidgets;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteForeverIconLambda implements Function2 {
    /**
     * Shared singleton; the class keeps no fields.
     */
    public static final DeleteForeverIconLambda INSTANCE = new DeleteForeverIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Skips only for low bits 2 on a skipping composer; otherwise the color lookup and draw
        // below run.
        if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1845507705, iIntValue, -1, "com.example.watchful.ui.parent.settings.ComposableSingletons$SettingsHubScreenKt.lambda-16.<anonymous> (SettingsHubScreen.kt:176)");
            }
            // Unlike the neutral hub icons, which pass 0L with a mask of 2, this passes the error
            // color from MaterialTheme's color scheme via SchemeColors.error with a mask of 0; it
            // is read during composition, so it follows the active scheme.
            SettingsWidgets.HubIcon(DeleteForeverKt.getDeleteForever(Icons.Filled.INSTANCE), SchemeColors.error(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
