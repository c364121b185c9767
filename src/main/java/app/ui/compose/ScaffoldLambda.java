/*
 * Stores the full argument list of AppScaffold, the twelve values including content, changed and
 * defaults, so Compose can rebuild the scaffold when its scope restarts. invoke takes the Composer
 * from its first argument and makes the call again with the stored values and a flag-adjusted
 * changed mask.
 */
package app.ui.compose;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * snackbarHostState is the same object given at construction, so snackbars shown before a restart
 * stay attached to the rebuilt scaffold.
 */
public final class ScaffoldLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final String subtitle;
    public final Function0 onBack;
    public final Function3 actions;
    public final SnackbarHostState snackbarHostState;
    public final Function2 floatingAction;
    public final Function2 bottomBar;
    /**
     * Kept as a primitive float so AppScaffold gets the same padding value without boxing.
     */
    public final float padding;
    public final ComposableLambda content;
    public final int changed;
    public final int defaults;

    public ScaffoldLambda(String title, Modifier modifier, String subtitle, Function0 onBack, Function3 actions,
            SnackbarHostState snackbarHostState, Function2 floatingAction, Function2 bottomBar, float padding,
            ComposableLambda content, int changed, int defaults) {
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.onBack = onBack;
        this.actions = actions;
        this.snackbarHostState = snackbarHostState;
        this.floatingAction = floatingAction;
        this.bottomBar = bottomBar;
        this.padding = padding;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // Setting the low bit before updateChangedFlags makes the callee run its body instead of
        // skipping it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function3 composableLambda = this.content;
        int i = this.defaults;
        // content is handed over as a Function3 and is called by AppScaffold, not here.
        AppScaffoldKt.AppScaffold(this.title, this.modifier, this.subtitle, this.onBack, this.actions,
                this.snackbarHostState, this.floatingAction, this.bottomBar, this.padding, composableLambda, composer,
                updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
