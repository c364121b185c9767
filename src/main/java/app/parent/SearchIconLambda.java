/*
 * Composable body that draws the filled Search icon with no content description.
 */
package app.parent;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchIconLambda implements Function2 {
    /**
     * Single shared instance, wrapped by AppsListComposables.searchIconLambda.
     */
    public static final SearchIconLambda instance = new SearchIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipped through skipToGroupEnd when the low two bits of the changed flags are 2 and the
        // composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1778939201, intValue, -1, "com.example.parentapp.ui.parent.ComposableSingletons$AppsListScreenKt.lambda-2.<anonymous> (AppsListScreen.kt:113)");
            }
            // Unlike CloseIconLambda, this reads no string resource; the description is null and
            // the changed flags passed are 48 instead of 0.
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
