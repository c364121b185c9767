/*
 * Composable body that draws the filled Close icon with a localized clear description, unless
 * Compose lets it skip the work.
 */
package app.parent;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import app.R;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconLambda implements Function2 {
    /**
     * The class holds no state, so one shared instance is enough;
     * AppsListComposables.closeIconLambda wraps it.
     */
    public static final CloseIconLambda instance = new CloseIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping,
        // skipToGroupEnd keeps the previous output and the icon is not drawn again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1301024070, intValue, -1, "com.example.parentapp.ui.parent.ComposableSingletons$AppsListScreenKt.lambda-3.<anonymous> (AppsListScreen.kt:117)");
            }
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.cd_clear, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
