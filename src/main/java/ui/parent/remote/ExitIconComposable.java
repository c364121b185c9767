/*
 * Stateless composable lambda, shared through INSTANCE, that draws the ExitToApp icon described by
 * the parent_exit string. ParentLambdas.lambdaExitIcon wraps it under key -1214974236, the same
 * key its trace event uses.
 */
package ui.parent.remote;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ExitToAppKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ExitIconComposable implements Function2 {
    public static final ExitIconComposable INSTANCE = new ExitIconComposable();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object obj = p1;
        int i = ((Number) p2).intValue();
        // Skipped when the changed flags show nothing new and the composer allows it, which leaves
        // the earlier icon in place.
        if ((i & 3) == 2 && ((Composer) obj).getSkipping()) {
            ((Composer) obj).skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1214974236, i, -1, "com.example.parentapp.ui.parent.remote.ComposableSingletons$FamilyHomeScreenKt.lambda-2.<anonymous> (FamilyHomeScreen.kt:83)");
        }
        // The AutoMirrored variant is used so that the arrow flips in right-to-left layouts.
        IconKt.Icon_ww6aTOc(ExitToAppKt.getExitToApp(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.parent_exit, (Composer) obj, 0), null, 0L, (Composer) obj, 0, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
