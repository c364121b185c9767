/*
 * Draws the filled refresh icon, with a string resource as its content description. It is a
 * stateless singleton that FamilyDevicesLambdas wraps once as refreshIcon.
 */
package app.devicefamily;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshIcon implements Function2 {

    /**
     * The only instance; it holds no fields, so one object serves every call.
     */
    public static final RefreshIcon instance = new RefreshIcon();

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer) obj;
        final int changed = ((Number) obj2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // existing output is kept and nothing is drawn again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1886039496, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.family.ComposableSingletons$FamilyDevicesScreenKt.lambda-1.<anonymous> (FamilyDevicesScreen.kt:101)");
        }
        // Under the Compose default-mask convention, 0xc sets bits 2 and 3, so the null modifier
        // and 0L tint are replaced by the icon's defaults.
        IconKt.Icon_ww6aTOc(
                RefreshKt.getRefresh(Icons.Filled.INSTANCE),
                StringResources_androidKt.stringResource(2131623966, composer, 0),
                null,
                0L,
                composer,
                0,
                0xc
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
