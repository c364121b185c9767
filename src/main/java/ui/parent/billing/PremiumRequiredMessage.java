package ui.parent.billing;

import app.compose.bridge.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.theme2.Spacing;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composes the text line of a premium-required notice: the captured message is placed into a
 * string resource and drawn in the theme's labelLarge style and onPrimaryContainer color, padded
 * by the Spacing values.
 */
public final class PremiumRequiredMessage implements Function2 {
    public final String message;

    public PremiumRequiredMessage(String message) {
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer $composer = (Composer) obj1;
        int i = ((Number) obj2).intValue();
        // Low two bits equal to 2 plus getSkipping() skip the body and keep the earlier text.
        if ((i & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(25866359, i, -1, "com.dramenia.hooshyarak.ui.parent.billing.PremiumRequiredDialog.<anonymous>.<anonymous>.<anonymous> (PremiumUpsell.kt:176)");
            }
            // The message is the only format argument given to resource 2131624130.
            String stringResource = StringResources_androidKt.stringResource(2131624130, new Object[]{message}, $composer, 0);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            // MaterialTheme.$stable serves as the changed flag for both theme reads, which take
            // typography and color scheme from the MaterialTheme in effect at this point of
            // composition.
            int $changed = MaterialTheme.$stable;
            TextStyle labelLarge = theme.getTypography($composer, $changed).getLabelLarge();
            long onPrimaryContainer = theme.getColorScheme($composer, $changed).getOnPrimaryContainer_0d7_KjU();
            // Spacing.medium and Spacing.small are passed as the two padding amounts; color and
            // style come from the theme values read above, and the other Text parameters are left
            // null, zero or false.
            TextKt.Text__4IGK_g(stringResource, PaddingKt.padding_VpY3zN4(Modifier.Companion, Spacing.medium, Spacing.small), onPrimaryContainer, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelLarge, $composer, 0, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
