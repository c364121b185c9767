/*
 * Composable content that draws the filled vertical More icon, with a localized string resource as
 * its content description. The composer calls the shared INSTANCE with itself and a changed-flags
 * integer, and it always returns Unit. Like the Add icon content, it keeps no state, so every
 * caller shares one instance.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoreIconLambda implements Function2 {
    /**
     * No fields, so one shared instance serves every call.
     */
    public static final MoreIconLambda INSTANCE = new MoreIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // If the low two flag bits equal 2 and the composer is skipping, the earlier group is
        // reused and the body below does not run.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only when a trace is active; the start and end calls bracket the icon.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1953755350, changedFlags, -1, "com.example.app.ui.parent.settings.ComposableSingletons$ProfilesScreenKt.lambda-2.<anonymous> (ProfilesScreen.kt:230)");
            }
            // The string resource is resolved on every pass that is not skipped.
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(2131623965, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
