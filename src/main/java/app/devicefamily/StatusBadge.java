/*
 * Shows a device status as small padded text in a fixed color. Known status codes are replaced by
 * string resources inside an inner replace group, and any other code is shown as is.
 */
package app.devicefamily;

import app.compose.bridge.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusBadge implements Function2 {

    public final String status;
    /**
     * A packed Compose color value, passed directly to Text as its color.
     */
    public final long color;

    public StatusBadge(final String status, final long color) {
        this.status = status;
        this.color = color;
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
            ComposerKt.traceEventStart(-1754685240, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.family.StatusBadge.<anonymous> (FamilyDevicesScreen.kt:729)");
        }
        // This outer group wraps the whole label lookup; the endReplaceGroup after the switch
        // closes it.
        composer.startReplaceGroup(357660805);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(357660805, 0, -1,
                    "com.dramenia.hooshyarak.ui.parent.family.statusLabel (FamilyDevicesScreen.kt:887)");
        }
        // Known statuses are replaced by their string resource; others are shown as is.
        final String label;
        // A switch on a String calls hashCode and equals, so a null status throws a
        // NullPointerException.
        switch (status) {
            case "ACTIVE":
                composer.startReplaceGroup(1823650967);
                label = StringResources_androidKt.stringResource(2131624279, composer, 0);
                composer.endReplaceGroup();
                break;
            case "PAIRING":
                composer.startReplaceGroup(1823652984);
                label = StringResources_androidKt.stringResource(2131624280, composer, 0);
                composer.endReplaceGroup();
                break;
            case "STALE":
                composer.startReplaceGroup(1823657078);
                label = StringResources_androidKt.stringResource(2131624281, composer, 0);
                composer.endReplaceGroup();
                break;
            case "UNLINKED":
                composer.startReplaceGroup(1823655065);
                label = StringResources_androidKt.stringResource(2131624282, composer, 0);
                composer.endReplaceGroup();
                break;
            default:
                // The default branch opens and closes an empty group with its own key, so every
                // branch leaves a group behind.
                composer.startReplaceGroup(1823658864);
                composer.endReplaceGroup();
                label = status;
                break;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        // Same padding as RoleBadge (10 dp horizontal, 4 dp vertical), but with the labelSmall
        // style and the color stored in the field.
        TextKt.Text__4IGK_g(
                label,
                PaddingKt.padding_VpY3zN4(
                        (Modifier) Modifier.Companion,
                        Dp.constructor_impl(10),
                        Dp.constructor_impl(4)
                ),
                this.color,
                0L,
                null,
                null,
                null,
                (long) 0,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall(),
                composer,
                0x30,
                0,
                65528
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
