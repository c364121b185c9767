/*
 * Shows a role label as small padded text. The role string is converted by roleLabel, and the
 * color depends on whether the badge is highlighted. The label and flag are fixed at construction,
 * and invoke reads them on each composition.
 */
package app.devicefamily;

import app.compose.bridge.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoleBadge implements Function2 {

    /**
     * The raw role value; roleLabel turns it into the text shown.
     */
    public final String label;
    /**
     * Picks the text color: primary when true, onSurfaceVariant otherwise.
     */
    public final boolean highlighted;

    public RoleBadge(final String label, final boolean highlighted) {
        this.label = label;
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer) obj;
        final int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1667769100, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.family.RoleBadge.<anonymous> (FamilyDevicesScreen.kt:536)");
        }
        // roleLabel takes the composer because it may read resources during composition.
        final String text = FamilyDevicesScreenKt.roleLabel(composer, this.label);
        // 10 dp of horizontal padding and 4 dp of vertical padding.
        final Modifier padding = PaddingKt.padding_VpY3zN4(Modifier.Companion,
                Dp.constructor_impl(10), Dp.constructor_impl(4));
        final MaterialTheme theme = MaterialTheme.INSTANCE;
        final int stable = MaterialTheme.$stable;
        final TextStyle labelMedium = theme.getTypography(composer, stable).getLabelMedium();
        final long textColor;
        if (this.highlighted) {
            // Each branch opens a replace group with its own key so the composer keeps the slots
            // of the two color reads apart; the endReplaceGroup below closes whichever branch ran.
            composer.startReplaceGroup(1606880315);
            textColor = theme.getColorScheme(composer, stable).getPrimary_0d7_KjU();
        } else {
            composer.startReplaceGroup(1606881572);
            textColor = theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU();
        }
        composer.endReplaceGroup();
        // Under the default-mask convention, 65528 sets bits 3 through 15 and leaves bit 16 clear.
        // The text, padding, color and labelMedium style are used as given, and every other
        // parameter keeps its default.
        TextKt.Text__4IGK_g(text, padding, textColor, 0L, null, null, null, (long) 0, null, null,
                0L, 0, false, 0, 0, null, labelMedium, composer, 0x30, 0, 65528);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
