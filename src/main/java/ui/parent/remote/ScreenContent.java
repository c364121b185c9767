/*
 * Re-invokes OtpAuthForm with one captured set of arguments. The object keeps every argument of a
 * call plus its three flag masks, and each invoke with a composer repeats that call with the same
 * values. The second argument of invoke is not read.
 */
package ui.parent.remote;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
public final class ScreenContent implements Function2 {
    public final Function2 content;
    public final String label;
    public final Function0 onSecondary;
    public final Function1 onSelect;
    public final int style;
    public final String subtitle;
    public final String title;
    /**
     * changed and changed1 together hold the change flags of the captured call's parameters, and
     * defaults is its default-argument mask, which is passed back unchanged.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;
    public final String actionLabel;
    public final boolean enabled;
    public final String hint;
    public final boolean loading;
    public final String message;
    public final Modifier modifier;
    public final Function1 onChange;
    public final Function0 onPrimary;
    public final Function1 onInput;
    public final Function0 onTertiary;

    /**
     * invoke passes the fields back in this same order, so the constructor's parameter order
     * mirrors OtpAuthForm's parameter list.
     */
    public ScreenContent(String title, String subtitle, String label, String hint, boolean enabled, boolean loading, int style, String message, String actionLabel, Function1 onInput, Function1 onChange, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Function1 onSelect, Modifier modifier, Function2 content, int changed, int changed1, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.enabled = enabled;
        this.loading = loading;
        this.style = style;
        this.message = message;
        this.actionLabel = actionLabel;
        this.onInput = onInput;
        this.onChange = onChange;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Bit 0 is added to the first mask before updateChangedFlags, which marks the call as
        // forced so OtpAuthForm runs instead of skipping; the second mask gets no extra bit.
        OtpAuthFormKt.OtpAuthForm(this.title, this.subtitle, this.label, this.hint, this.enabled, this.loading, this.style, this.message, this.actionLabel, this.onInput, this.onChange, this.onPrimary, this.onSecondary, this.onTertiary, this.onSelect, this.modifier, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
