/*
 * Composable body that draws the filled notifications icon with SettingsWidgets.HubIcon unless the
 * composer can skip it.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.NotificationsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.future.SettingsWidgets;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationsIconLambda implements Function2 {
    /**
     * Shared instance; the class has no fields, so reuse is harmless.
     */
    public static final NotificationsIconLambda INSTANCE = new NotificationsIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Example: flags 14 give 14&3=2, so a skipping composer takes the else branch; flags 12
        // give 0 and draw the icon.
        if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace start and end are guarded separately and recorded only while a trace is
                // active.
                ComposerKt.traceEventStart(1951205834, iIntValue, -1, "com.example.watchful.ui.parent.settings.ComposableSingletons$SettingsHubScreenKt.lambda-10.<anonymous> (SettingsHubScreen.kt:134)");
            }
            SettingsWidgets.HubIcon(NotificationsKt.getNotifications(Icons.Filled.INSTANCE), 0L, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
