/*
 * Shows a feedback status as medium-label text padded by Spacing.small and Spacing.extraSmall. The
 * stored status label is mapped through FeedbackCommonKt.statusStringRes to a string resource,
 * which is resolved on each composition.
 */
package app.feedback;

import app.compose.bridge.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.theme2.Spacing;

public final class FeedbackStatusChip implements Function2 {
    /**
     * Status key given at construction; it is not shown directly but converted to a resource id
     * first.
     */
    public final String label;

    public FeedbackStatusChip(String str) {
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips when the low two bits of changed equal 2 and the composer permits it; changed = 2
        // may skip, changed = 3 always renders.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1512142357, changed, -1, "com.dramenia.hooshyarak.ui.parent.feedback.FeedbackStatusChip.<anonymous> (FeedbackCommon.kt:70)");
            }
            // The label must map to a resource id that exists, since stringResource resolves the
            // id at draw time.
            String stringResource = StringResources_androidKt.stringResource(FeedbackCommonKt.statusStringRes(this.label), composer, 0);
            TextStyle labelMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium();
            // The two spacing values are passed in the order that padding_VpY3zN4 takes them.
            Modifier padding = PaddingKt.padding_VpY3zN4(Modifier.Companion, Spacing.small, Spacing.extraSmall);
            // Only the text, padding and labelMedium style are set; the other arguments are zero
            // or null and the final int marks which ones take the callee's defaults.
            TextKt.Text__4IGK_g(stringResource, padding, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelMedium, composer, 0, 0, 65532);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
