/*
 * Composable content that draws the filled Add icon, with a localized string resource as its
 * content description. The composer calls the shared INSTANCE with itself and a changed-flags
 * integer, and it always returns Unit. It keeps no state between calls, so one instance serves
 * every caller.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddIconLambda implements Function2 {
    /**
     * A single shared instance is enough because the class has no fields.
     */
    public static final AddIconLambda INSTANCE = new AddIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // When the low two flag bits equal 2 and the composer is skipping, the group emitted last
        // time is kept and the icon is not drawn again.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while a trace is in progress; the start here and the
            // end below bracket the icon call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(835326358, changedFlags, -1, "com.example.app.ui.parent.settings.ComposableSingletons$ProfilesScreenKt.lambda-1.<anonymous> (ProfilesScreen.kt:116)");
            }
            // The description string is looked up through the composer on every pass that is not
            // skipped.
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(2131624674, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
