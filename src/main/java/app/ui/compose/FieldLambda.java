/*
 * Lets Compose re-run the navigationRow settings composable with the same ten arguments it
 * received first. The constructor stores the row's text, click handler, modifier, trailing content
 * and two booleans with the original changed and defaults masks. invoke forwards them along with
 * the current Composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * trailingContent is a Function2 composable slot and is passed on as is, not invoked here.
 */
public final class FieldLambda implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String subtitle;
    public final Function2 trailingContent;
    public final String value;
    public final boolean enabled;
    public final boolean showChevron;
    public final int changed;
    public final int defaults;

    public FieldLambda(String title, Function0 onClick, Modifier modifier, String subtitle, Function2 trailingContent,
            String value, boolean enabled, boolean showChevron, int changed, int defaults) {
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.trailingContent = trailingContent;
        this.value = value;
        this.enabled = enabled;
        this.showChevron = showChevron;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // The changed mask with its low bit set marks this call as a forced restart.
        // updateChangedFlags then adjusts the mask before it goes back to navigationRow.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean booleanExtra = this.showChevron;
        int i = this.defaults;
        // The argument order must match navigationRow's parameter list exactly: showChevron comes
        // after enabled, then the composer, the flags and the defaults mask.
        SettingsComponents.navigationRow(this.title, this.onClick, this.modifier, this.subtitle, this.trailingContent,
                this.value, this.enabled, booleanExtra, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
