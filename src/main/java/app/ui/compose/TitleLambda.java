/*
 * Restart block for two composables that share one argument layout of two values, a modifier, an
 * enabled flag and two masks. The constructor sets kind and what primary and secondary hold.
 * invoke then calls either the settings infoRow or the numeric keypad.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pin.PinPadKt;

/**
 * Kind 0 is set by the String constructor and kind 1 by the keypad constructor. invoke sends every
 * non-zero kind to the keypad.
 */
public final class TitleLambda implements Function2 {
    public final int kind;
    /**
     * The title String in kind 0, and the Function1 key handler in kind 1.
     */
    public final Object primary;
    /**
     * The value String in kind 0, and the Function0 delete handler in kind 1.
     */
    public final Object secondary;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * Keypad form. enabled is forwarded to the keypad along with both handlers.
     */
    public TitleLambda(Function1 onKey, Function0 onDelete, Modifier modifier, boolean enabled, int changed,
            int defaults) {
        kind = 1;
        this.primary = onKey;
        this.secondary = onDelete;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Info-row form. Note that value is stored in secondary although it comes after the modifier
     * in this parameter list.
     */
    public TitleLambda(String title, Modifier modifier, String value, boolean enabled, int changed, int defaults) {
        kind = 0;
        this.primary = title;
        this.modifier = modifier;
        this.secondary = value;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        int i2;
        // Both branches prepare the masks the same way, and only the target composable and the
        // casts of primary and secondary differ.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean z = this.enabled;
                int i3 = this.defaults;
                SettingsComponents.infoRow((String) this.primary, this.modifier, (String) this.secondary, z, composer,
                        i2, i3);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                i2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean z2 = this.enabled;
                int i4 = this.defaults;
                PinPadKt.numericKeypad((Function1) this.primary, (Function0) this.secondary, this.modifier, z2,
                        composer, i2, i4);
                return Unit.INSTANCE;
            }
        }
    }
}
