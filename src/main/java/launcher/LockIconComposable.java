/*
 * Draws the filled Material lock icon with a null content description, as a single shared
 * Function2 instance. It skips when the low two bits of the changed mask are 2 and the composer is
 * skipping. It brackets the drawing in a trace section only while tracing is active.
 */
package launcher;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
public final class LockIconComposable implements kotlin.jvm.functions.Function2 {
    public static final LockIconComposable INSTANCE = new LockIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2009303930, intValue, -1, "com.dramenia.hooshyarak.ui.launcher.ComposableSingletons$LauncherScreenKt.lambda-6.<anonymous> (LauncherScreen.kt:432)");
            }
            ImageVector lock = LockKt.getLock(Icons.Filled.INSTANCE);
            IconKt.Icon_ww6aTOc(lock, null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
