/*
 * Composable body that draws the filled Delete icon, labelled with the hint_origin string
 * resource, unless Compose lets it skip.
 */
package app.parent;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import app.R;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteIconLambda implements Function2 {
    /**
     * One shared instance, wrapped by RulesEditorComposables.deleteIconLambda under the same key
     * it passes to traceEventStart.
     */
    public static final DeleteIconLambda instance = new DeleteIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips through skipToGroupEnd when the low two changed-flag bits equal 2 and the composer
        // is skipping. Trace events are emitted only while a trace is in progress.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1977785390, intValue, -1, "com.example.parentapp.ui.parent.ComposableSingletons$RulesEditorScreenKt.lambda-7.<anonymous> (RulesEditorScreen.kt:375)");
            }
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.hint_origin, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
