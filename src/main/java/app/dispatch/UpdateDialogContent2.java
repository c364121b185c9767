package app.dispatch;

import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class UpdateDialogContent2 implements Y1.e_2 {
    public final String $current;
    public final UpdateDisplayInfo $info;
    public final String $notes;
    public final Y1.a_2 $onDismiss;
    public final Y1.c_2 $onConfirm;

    public UpdateDialogContent2(String $current, UpdateDisplayInfo $info, String $notes, Y1.a_2 $onDismiss, Y1.c_2 $onConfirm) {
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
        if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(855803249, changed, -1, "com.dramenia.hooshyarak.update.UpdateAvailableDialog.<anonymous> (AppUpdateDialog.kt:92)");
            }
            UpdateDisplayInfo info = this.$info;
            Y1.a_2 onDismiss = this.$onDismiss;
            Y1.c_2 onConfirm = this.$onConfirm;
            String current = this.$current;
            String notes = this.$notes;
            CardKt.Card(null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1566872769, true, new UpdateDialogContent(current, info, notes, onDismiss, onConfirm), composer, 54), composer, 196608, 31);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return L1.B_2.a;
    }
}
