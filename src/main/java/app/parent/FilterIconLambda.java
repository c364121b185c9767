/*
 * Draws the filter-list icon with a description and tint that depend on a count. A positive count
 * produces a formatted description and the theme's primary colour; any other count produces the
 * plain filter description with the on-surface-variant colour.
 */
package app.parent;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FilterListKt;
import app.R;
import app.compose.bridge.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterIconLambda implements Function2 {
    /**
     * Only whether the count is above zero affects the styling; zero and negative values both get
     * the plain look.
     */
    public final int count;

    public FilterIconLambda(int count) {
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-531642830, intValue, -1, "com.example.parentapp.ui.parent.AppsListScreen.<anonymous>.<anonymous> (AppsListScreen.kt:95)");
            }
            ImageVector filterList = FilterListKt.getFilterList(Icons.Filled.INSTANCE);
            int i = this.count;
            String stringResource;
            // Each branch opens its own replace group with a distinct key, so the composer keeps
            // the two resource lookups apart when the count crosses zero. For a count of 3, the
            // fmt_exact_day string is formatted with 3.
            if (i > 0) {
                composer.startReplaceGroup(-258421397);
                stringResource = StringResources_androidKt.stringResource(R.string.fmt_exact_day, new Object[]{Integer.valueOf(i)}, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-258309983);
                stringResource = StringResources_androidKt.stringResource(R.string.cd_filter, composer, 0);
                composer.endReplaceGroup();
            }
            long primary_0d7_KjU;
            // The tint uses the same test, so the highlighted colour appears exactly when the
            // formatted text does.
            if (i > 0) {
                composer.startReplaceGroup(1238598547);
                primary_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1238600444);
                primary_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
                composer.endReplaceGroup();
            }
            // Unlike the other icon bodies, which pass 0L, this one passes the computed tint.
            IconKt.Icon_ww6aTOc(filterList, stringResource, null, primary_0d7_KjU, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
