/*
 * Draws the filled Refresh icon with a string-resource content description and no modifier, as the
 * block FeedbackComposables wraps in lambdaFeedbackRefreshIcon.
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
public final class FeedbackRefreshIconLambda implements Function2 {
    public static final FeedbackRefreshIconLambda INSTANCE = new FeedbackRefreshIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of changed equal 2 and the composer is skipping, nothing is drawn;
        // changed = 2 can skip, while changed = 3 or 0 always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace id 2135303525 is the same key FeedbackComposables gives this block.
                ComposerKt.traceEventStart(2135303525, changed, -1, "com.dramenia.hooshyarak.ui.parent.feedback.ComposableSingletons$FeedbackScreenKt.lambda-1.<anonymous> (FeedbackScreen.kt:104)");
            }
            // Uses the same string resource as FeedbackRefreshIconLambda2, so both refresh icons
            // announce the same description.
            IconKt.Icon_ww6aTOc(RefreshKt.getRefresh(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(2131624319, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
