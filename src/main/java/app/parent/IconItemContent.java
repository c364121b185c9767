/*
 * Captures the arguments of a ModeOptionCard call so the card can be composed again later with the
 * same values.
 */
package app.parent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconItemContent implements Function2 {
    public final boolean selected;
    public final ImageVector icon;
    public final String label;
    public final String contentDescription;
    public final Function0 onClick;
    /**
     * Holds the changed flags from the original call. invoke sets their lowest bit and passes them
     * through updateChangedFlags.
     */
    public final int flags;

    public IconItemContent(boolean selected, ImageVector icon, String label, String contentDescription, Function0 onClick, int flags) {
        this.selected = selected;
        this.icon = icon;
        this.label = label;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming int is unboxed but not used; the stored flags drive the call instead.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Forwards the arguments in constructor order to RulesEditorComposablesKt.ModeOptionCard.
        RulesEditorComposablesKt.ModeOptionCard(this.selected, this.icon, this.label, this.contentDescription, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
