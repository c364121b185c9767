/*
 * Draws the filled Refresh icon with a string-resource description and no modifier, as the block
 * that AdminFeedbackLambdas wraps in refreshIcon.
 */
package app.feedback;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class RefreshIconLambda implements Function2 {
    public static final RefreshIconLambda INSTANCE = new RefreshIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Drawing is skipped only if changed & 3 equals 2 and the composer allows skipping;
        // changed = 2 may skip, changed = 0 draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Trace id -762854571 is the same key AdminFeedbackLambdas gives refreshIcon.
                ComposerKt.traceEventStart(-762854571, changed, -1, "com.dramenia.hooshyarak.ui.parent.feedback.ComposableSingletons$AdminFeedbackScreenKt.lambda-1.<anonymous> (AdminFeedbackScreen.kt:119)");
            }
            // Its description uses a different string resource from the two refresh icons in
            // FeedbackComposables.
            IconKt.Icon_ww6aTOc(RefreshKt.getRefresh(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(2131623996, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
