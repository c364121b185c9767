/*
 * Draws the body of the update dialog. It wraps a Card whose content is another composable lambda,
 * UpdateDialogContent, built from the same five captured values: the current string, the update
 * info, the notes, and the dismiss and confirm callbacks.
 */
package app.dispatch;

import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class UpdateDialogContent2 implements kotlin.jvm.functions.Function2 {
    public final String $current;
    public final UpdateDisplayInfo $info;
    public final String $notes;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function1 $onConfirm;

    public UpdateDialogContent2(String $current, UpdateDisplayInfo $info, String $notes, kotlin.jvm.functions.Function0 $onDismiss, kotlin.jvm.functions.Function1 $onConfirm) {
        this.$current = $current;
        this.$info = $info;
        this.$notes = $notes;
        this.$onDismiss = $onDismiss;
        this.$onConfirm = $onConfirm;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // When the low two bits of changed equal 2, no input changed, and if the composer also
        // allows skipping, the whole group is skipped. For example, changed = 2 gives 2 & 3 = 2
        // and skips, while changed = 3 gives 3 and redraws.
        if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // Trace events are recorded only while a trace is running.
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(855803249, changed, -1, "com.dramenia.hooshyarak.update.UpdateAvailableDialog.<anonymous> (AppUpdateDialog.kt:92)");
            }
            UpdateDisplayInfo info = this.$info;
            kotlin.jvm.functions.Function0 onDismiss = this.$onDismiss;
            kotlin.jvm.functions.Function1 onConfirm = this.$onConfirm;
            String current = this.$current;
            String notes = this.$notes;
            // rememberComposableLambda keeps the inner content lambda across recompositions under
            // its key instead of rebuilding it each time.
            CardKt.Card(null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1566872769, true, new UpdateDialogContent(current, info, notes, onDismiss, onConfirm), composer, 54), composer, 196608, 31);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
