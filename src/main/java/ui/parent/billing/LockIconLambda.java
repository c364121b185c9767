package ui.parent.billing;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composes the filled lock icon with no content description, as a composable body that holds no
 * state.
 */
public final class LockIconLambda implements Function2 {
    /**
     * A single shared instance suffices because the class has no fields;
     * PremiumUpsellSingletons.lambda3 wraps it under -337869852, the same key given to
     * traceEventStart here.
     */
    public static final LockIconLambda INSTANCE = new LockIconLambda();

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer $composer = (Composer) obj1;
        int i = ((Number) obj2).intValue();
        // When the low two bits of the flags are 2 and the composer allows skipping, the icon is
        // not composed again.
        if ((i & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-337869852, i, -1, "com.dramenia.hooshyarak.ui.parent.billing.ComposableSingletons$PremiumUpsellKt.lambda-3.<anonymous> (PremiumUpsell.kt:156)");
            }
            IconKt.Icon_ww6aTOc(LockKt.getLock(Icons.Filled.INSTANCE), null, null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
