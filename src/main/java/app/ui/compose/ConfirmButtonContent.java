/*
 * Fills a dialog's button slot with a confirm button. It reads the shared
 * $showFinalConfirmDialog$delegate state, picks error or default colours from
 * $requiresFinalConfirm, and emits a Material 3 Button whose label is a remembered ButtonLabel
 * lambda over $confirmText. The state is read during composition, so a change to it recomposes
 * this content and flips the enabled flag. The body is skipped only when the changed mask and the
 * composer both allow it.
 */
package app.ui.compose;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Content slot for a confirm dialog's button. The button is disabled while the final-confirm dialog
 * shows, and it uses error colours when a final confirmation is required.
 */
public final class ConfirmButtonContent implements Function2 {
    public final String $confirmText;
    public final Function0 $onConfirm;
    public final boolean $requiresFinalConfirm;
    /**
     * This must hold a non-null Boolean, because it is cast and unboxed on every composition.
     */
    public final MutableState $showFinalConfirmDialog$delegate;

    public ConfirmButtonContent(Function0 onConfirm, boolean requiresFinalConfirm, MutableState showFinalConfirmDialog, String confirmText) {
        this.$onConfirm = onConfirm;
        this.$requiresFinalConfirm = requiresFinalConfirm;
        this.$showFinalConfirmDialog$delegate = showFinalConfirmDialog;
        this.$confirmText = confirmText;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-416441052, intValue, -1, "com.dramenia.hooshyarak.ui.design.components.ConfirmDialog.<anonymous> (Dialogs.kt:71)");
            }
            // This is read before the colour branch so the enabled flag below uses the value seen
            // in this composition pass.
            boolean booleanValue = ((Boolean) this.$showFinalConfirmDialog$delegate.getValue()).booleanValue();
            // Error colours when the flag is set, default button colours otherwise
            ButtonColors colors;
            if (this.$requiresFinalConfirm) {
                // Each branch has its own replace group with a distinct key. Switching
                // $requiresFinalConfirm therefore replaces the colour slots rather than reusing
                // the other branch's slots.
                composer.startReplaceGroup(1236366824);
                // The container colour is the theme's error colour and the content colour is its
                // onError colour. The trailing mask 12 lets the two disabled-colour parameters
                // take their defaults.
                colors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnError_0d7_KjU(), 0L, 0L, composer, ButtonDefaults.$stable << 12, 12);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1236602672);
                colors = ButtonDefaults.INSTANCE.buttonColors(composer, ButtonDefaults.$stable);
                composer.endReplaceGroup();
            }
            // The third argument is the enabled flag, so onConfirm can't fire again while the
            // final-confirm dialog shows.
            ButtonKt.Button(this.$onConfirm, null, !booleanValue, null, colors, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1963933900, true, new ButtonLabel(this.$confirmText, 0), composer, 54), composer, 805306368, 490);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
