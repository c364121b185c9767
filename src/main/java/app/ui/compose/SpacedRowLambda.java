/*
 * Saves the arguments of the CenteredColumn layout, including its content lambda and the two
 * masks, so Compose can re-run that layout call on restart. invoke reads only the Composer from
 * its arguments and forwards everything else as stored.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Both alignment values are passed through unchanged, so the rebuilt column arranges its children
 * the same way as the first composition did.
 */
public final class SpacedRowLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Kept as a primitive float and handed straight to CenteredColumn.
     */
    public final float spacing;
    public final Alignment.Horizontal horizontalAlignment;
    public final Arrangement.Vertical verticalArrangement;
    public final ComposableLambda content;
    public final int changed;
    public final int defaults;

    public SpacedRowLambda(Modifier modifier, float spacing, Alignment.Horizontal horizontalAlignment,
            Arrangement.Vertical verticalArrangement, ComposableLambda content, int changed, int defaults) {
        this.modifier = modifier;
        this.spacing = spacing;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalArrangement = verticalArrangement;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // The low bit set here makes CenteredColumn run its body instead of skipping it on this
        // restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        kotlin.jvm.functions.Function3 composableLambda = this.content;
        int i = this.defaults;
        // content is passed as a Function3 and is invoked inside CenteredColumn, so this block
        // never runs the children itself.
        AppScaffoldKt.CenteredColumn(this.modifier, this.spacing, this.horizontalAlignment, this.verticalArrangement,
                composableLambda, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
