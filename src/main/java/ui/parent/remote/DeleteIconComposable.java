/*
 * Stateless composable lambda, shared through INSTANCE, that draws the filled Delete icon
 * described by the family_settings_delete_family string. ParentLambdas.lambdaDeleteIcon wraps it
 * under key -664031528, the same key its trace event uses.
 */
package ui.parent.remote;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import app.compose.bridge.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DeleteIconComposable implements Function2 {
    public static final DeleteIconComposable INSTANCE = new DeleteIconComposable();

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
            ComposerKt.traceEventStart(-664031528, i, -1, "com.example.parentapp.ui.parent.remote.ComposableSingletons$FamilyHomeScreenKt.lambda-4.<anonymous> (FamilyHomeScreen.kt:221)");
        }
        // The description is read through stringResource with the composer, so it comes from the
        // current resources on each composition.
        IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.family_settings_delete_family, (Composer) obj, 0), null, 0L, (Composer) obj, 0, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
