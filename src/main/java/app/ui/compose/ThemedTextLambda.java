/*
 * Re-runs the rowText settings composable with a stored title, subtitle, modifier and colour when
 * Compose restarts its scope. The constructor captures the values and masks, and invoke adds the
 * Composer and passes them all on.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedTextLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    /**
     * The colour is carried as a raw long, the form rowText's parameter takes, so it is passed on
     * without conversion.
     */
    public final long color;
    public final int changed;
    public final int defaults;

    public ThemedTextLambda(String title, String subtitle, Modifier modifier, long color, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // Sets the low bit on the changed mask so the call counts as forced, then passes defaults
        // through so defaulted parameters stay defaulted.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long l = this.color;
        int i = this.defaults;
        SettingsComponents.rowText(this.title, this.subtitle, this.modifier, l, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
