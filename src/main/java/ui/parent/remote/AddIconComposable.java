/*
 * Stateless composable lambda, shared through INSTANCE, that draws the filled Add icon with the
 * parent_add_child string as its content description. ParentLambdas.lambdaAddIconTop wraps it
 * under key -2055148243, the same key its trace event uses.
 */
package ui.parent.remote;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AddIconComposable implements Function2 {
    public static final AddIconComposable INSTANCE = new AddIconComposable();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object obj = p1;
        int i = ((Number) p2).intValue();
        // With nothing changed and skipping allowed, the group is skipped and the earlier icon
        // stays; p1 arrives as Object, so it is cast to Composer at each use.
        if ((i & 3) == 2 && ((Composer) obj).getSkipping()) {
            ((Composer) obj).skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2055148243, i, -1, "com.example.parentapp.ui.parent.remote.ComposableSingletons$FamilyHomeScreenKt.lambda-1.<anonymous> (FamilyHomeScreen.kt:80)");
        }
        IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.parent_add_child, (Composer) obj, 0), null, 0L, (Composer) obj, 0, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
