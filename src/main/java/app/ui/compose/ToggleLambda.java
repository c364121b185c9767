/*
 * Captures the full argument list of the switchRow settings composable so Compose can draw the
 * toggle row again on restart. invoke forwards the stored checked state, change callback, icon
 * slot and flags together with the current Composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * checked is a snapshot taken at construction. A restart redraws with that value, and a new state
 * reaches the row only through a new instance.
 */
public final class ToggleLambda implements Function2 {
    public final String title;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final String subtitle;
    public final boolean enabled;
    public final Function2 icon;
    public final boolean highlighted;
    public final int changed;
    public final int defaults;

    public ToggleLambda(String title, boolean checked, Function1 onCheckedChange, Modifier modifier, String subtitle,
            boolean enabled, Function2 icon, boolean highlighted, int changed, int defaults) {
        this.title = title;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.icon = icon;
        this.highlighted = highlighted;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // The low bit ORed in here marks the restart as forced before updateChangedFlags adjusts
        // the mask for switchRow.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean highlighted = this.highlighted;
        int defaults = this.defaults;
        // icon is a composable Function2 slot passed on without being invoked. highlighted comes
        // after it, in switchRow's parameter order.
        SettingsComponents.switchRow(this.title, this.checked, this.onCheckedChange, this.modifier, this.subtitle,
                this.enabled, this.icon, highlighted, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
