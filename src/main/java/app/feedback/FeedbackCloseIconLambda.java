/*
 * Draws the filled Close icon at the Dimens.iconSize size, with its content description taken from
 * a string resource, as the block that FeedbackComposables wraps in lambdaFeedbackCloseIcon.
 */
package app.feedback;

import app.compose.bridge.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.theme2.Dimens;

public final class FeedbackCloseIconLambda implements Function2 {
    public static final FeedbackCloseIconLambda INSTANCE = new FeedbackCloseIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips drawing when the low two bits of changed equal 2 and the composer allows skipping;
        // changed = 2 gives 2 & 3 = 2 and may skip, while changed = 3 gives 3 and draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace id 1550687415 equals the key FeedbackComposables gives
                // lambdaFeedbackCloseIcon.
                ComposerKt.traceEventStart(1550687415, changed, -1, "com.dramenia.hooshyarak.ui.parent.feedback.ComposableSingletons$FeedbackScreenKt.lambda-5.<anonymous> (FeedbackScreen.kt:185)");
            }
            // Unlike the refresh icons, this call passes an explicit size modifier instead of
            // null.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(2131624304, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, Dimens.iconSize), 0L, composer, 0, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
