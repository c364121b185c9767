/*
 * Composable body that draws the same filled people icon as PeopleIconLambda through
 * SettingsWidgets.HubIcon, but with its own trace key.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PeopleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.future.SettingsWidgets;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PeopleIconLambda2 implements Function2 {
    /**
     * Singleton; it holds no state, so all callers share it.
     */
    public static final PeopleIconLambda2 INSTANCE = new PeopleIconLambda2();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // The draw runs for any low-bit value other than 2, or when the composer is not skipping.
        if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The key differs from PeopleIconLambda's, so traces of the two bodies stay apart.
                ComposerKt.traceEventStart(-1571227508, iIntValue, -1, "com.example.watchful.ui.parent.settings.ComposableSingletons$SettingsHubScreenKt.lambda-6.<anonymous> (SettingsHubScreen.kt:108)");
            }
            SettingsWidgets.HubIcon(PeopleKt.getPeople(Icons.Filled.INSTANCE), 0L, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
