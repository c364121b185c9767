/*
 * Captures every argument of the valueRow settings composable, plus its changed and defaults
 * masks, so Compose can re-run that exact call when its recompose scope is invalidated. invoke
 * casts the first argument to the Composer and passes the stored values straight through.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Every field is fixed at construction, so each restart redraws the row with the same title,
 * value, subtitle, click handler and enabled state.
 */
public final class CardLambda implements Function2 {
    public final String title;
    public final String value;
    public final Modifier modifier;
    public final String subtitle;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public CardLambda(String title, String value, Modifier modifier, String subtitle, Function0 onClick,
            boolean enabled, int changed, int defaults) {
        this.title = title;
        this.value = value;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the low bit of the stored changed mask before updateChangedFlags, and the callee
        // takes that bit as a forced recomposition. The flags passed on come from this field, not
        // from the second invoke argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.enabled;
        int i = this.defaults;
        // defaults travels unchanged, so any parameter that defaulted in the first call keeps its
        // default here too.
        SettingsComponents.valueRow(this.title, this.value, this.modifier, this.subtitle, this.onClick, z, composer,
                updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
