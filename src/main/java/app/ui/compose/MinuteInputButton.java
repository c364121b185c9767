/*
 * Supplies a dialog's confirm action as a TextButton with a shared singleton label. Its click
 * handler is a DeferredAction built from $value and $onConfirm and cached in the composer's slot
 * table. The cached handler is rebuilt only when one of those two inputs changes, so unchanged
 * recompositions reuse the same Function0. $enabled is passed straight through as the button's
 * enabled flag.
 */
package app.ui.compose;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.dispatch.DeferredAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MinuteInputButton implements Function2 {
    /**
     * This is boxed and may be null. It is compared by composer.changed and handed to
     * DeferredAction as is.
     */
    public final Integer $value;
    public final boolean $enabled;
    public final Function1 $onConfirm;

    public MinuteInputButton(Integer value, Function1 onConfirm, boolean enabled) {
        this.$value = value;
        this.$onConfirm = onConfirm;
        this.$enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-79571197, intValue, -1, "com.dramenia.hooshyarak.ui.design.components.MinueInputDialog.<anonymous> (DurationStepper.kt:191)");
            }
            composer.startReplaceGroup(1863635843);
            // The non-short-circuit | makes both changed calls run on every pass. Each call reads
            // its own slot, so skipping the second would misalign the slots that follow.
            boolean changed = composer.changed(this.$value) | composer.changed(this.$onConfirm);
            Object rememberedValue = composer.rememberedValue();
            // The empty-marker check covers the first composition, when nothing has been
            // remembered yet.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DeferredAction(3, this.$value, this.$onConfirm);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((Function0) rememberedValue, null, this.$enabled, null, null, null, null, null, null, ComposableSingletons$DurationStepperKt.lambda$nestedscrollhandler$1$fun$updateRangeSelection$1, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
