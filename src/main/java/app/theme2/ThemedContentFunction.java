/*
 * Wraps a call to AppTheme in a two-argument function so it can be invoked later with a Composer.
 * The call replays the dark flag, content lambda and flag values captured at construction.
 */
package app.theme2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function2;
import app.theme.AppThemeKt;

public final class ThemedContentFunction implements Function2 {
    public final boolean dark;
    public final ComposableLambda content;
    public final int changed;
    public final int flags;

    public ThemedContentFunction(boolean dark, ComposableLambda content, int changed, int flags) {
        this.dark = dark;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the first argument is read; anything other than a Composer makes this cast throw
        // ClassCastException.
        Composer composer = (Composer) p1;
        // Sets the lowest bit of the captured changed mask before passing it through
        // updateChangedFlags; flags is forwarded unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function2 cl = this.content;
        int num = this.flags;
        AppThemeKt.AppTheme(this.dark, cl, composer, updatedFlags, num);
        return Unit.INSTANCE;
    }
}
