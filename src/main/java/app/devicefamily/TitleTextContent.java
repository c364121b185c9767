/*
 * Draws a single title string in semi-bold, using the current Material theme's titleMedium style,
 * as a two-argument Compose function that takes a Composer and change flags. It reads those flags
 * to decide whether the drawing can be skipped.
 */
package app.devicefamily;

import androidx.compose.material3.MaterialTheme;
import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

public final class TitleTextContent implements kotlin.jvm.functions.Function2 {
    public final String $capsule;

    public TitleTextContent(String text) {
        this.$capsule = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        // The group is skipped only when the low two bits equal 2 and the composer allows
        // skipping, so flags of 2 give 2 and may skip, while flags of 3 give 3 and always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and end calls run only while tracing is active, and they bracket
            // just the Text call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(884184100, intValue, -1, "com.examplestudio.hooshyarak.ui.parent.family.FamilyCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FamilyDevicesScreen.kt:490)");
            }
            // Apart from the string, only the font weight and the theme style are supplied; the
            // other parameters are left null, zero or false.
            TextKt.Text__4IGK_g(this.$capsule, null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(), composer, 196608, 0, 65502);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
