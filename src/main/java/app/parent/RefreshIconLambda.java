/*
 * Composable body that draws the filled Refresh icon, described by the hint_tap string resource.
 */
package app.parent;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import app.R;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshIconLambda implements Function2 {
    /**
     * Shared instance with no state. SetupHealthComposables.refreshIconLambda wraps it under the
     * key it also passes to traceEventStart.
     */
    public static final RefreshIconLambda instance = new RefreshIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A changed value whose low two bits are 2, together with a skipping composer, skips the
        // body. Otherwise the icon is drawn, bracketed by trace events only while tracing is on.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1080827194, intValue, -1, "com.example.parentapp.ui.parent.ComposableSingletons$SetupHealthScreenKt.lambda-1.<anonymous> (SetupHealthScreen.kt:76)");
            }
            // The description string is resolved on each composition, so it follows the current
            // resources.
            IconKt.Icon_ww6aTOc(RefreshKt.getRefresh(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.hint_tap, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
