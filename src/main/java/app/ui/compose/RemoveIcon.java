/*
 * Composable content that draws the filled Remove icon with the content description captured at
 * construction. When the low two bits of the changed mask equal 2 and the composer is skipping,
 * the group is skipped and nothing is drawn. Otherwise the icon is emitted between optional trace
 * start and end events.
 */
package app.ui.compose;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RemoveKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoveIcon implements Function2 {
    public final String $contentDescription;

    public RemoveIcon(String contentDescription) {
        this.$contentDescription = contentDescription;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // A mask with low bits 0, 1 or 3 forces the icon to be emitted, even while the composer is
        // skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(826644839, intValue, -1, "com.dramenia.hooshyarak.ui.design.components.DurationStepper.<anonymous>.<anonymous>.<anonymous> (DurationStepper.kt:92)");
            }
            // The description is forwarded as stored, so a null description is passed on as null.
            IconKt.Icon_ww6aTOc(RemoveKt.getRemove(Icons.Filled.INSTANCE), this.$contentDescription, null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
