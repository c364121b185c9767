/*
 * Composable body that draws the filled account-circle icon through SettingsWidgets.HubIcon,
 * taking a Composer and an integer of changed flags and returning Unit.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AccountCircleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.future.SettingsWidgets;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccountCircleIconLambda implements Function2 {
    /**
     * One shared instance; the class holds no state, so every caller can reuse it.
     */
    public static final AccountCircleIconLambda INSTANCE = new AccountCircleIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Draws unless the low two bits of the flags equal 2 and the composer is skipping; flags 6
        // give 6&3=2 and may skip, while flags 5 give 1 and always draw.
        if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-800636713, iIntValue, -1, "com.example.watchful.ui.parent.settings.ComposableSingletons$SettingsHubScreenKt.lambda-2.<anonymous> (SettingsHubScreen.kt:80)");
            }
            SettingsWidgets.HubIcon(AccountCircleKt.getAccountCircle(Icons.Filled.INSTANCE), 0L, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the content already emitted for this group instead of drawing again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
