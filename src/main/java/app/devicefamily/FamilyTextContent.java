/*
 * Draws one of three text composables for a captured string, chosen by a fixed variant, so one
 * class can serve as the redraw callback for status badges, role badges and the pairing success
 * content.
 */
package app.devicefamily;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.parent.remote.FamilyHomeContent2;

import kotlin.Unit;

public final class FamilyTextContent implements kotlin.jvm.functions.Function2 {
    // Selects which composable this callback renders
    public final int variant;
    public final String $listener;
    public final int $id;

    public FamilyTextContent(String text, int changed, int variant) {
        this.variant = variant;
        this.$listener = text;
        this.$id = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Variant 0 draws statusBadge and variant 1 draws roleBadge; any other value, such as 2 or
        // -1, falls through to PairingSuccessContent in FamilyHomeContent2.
        switch (variant) {
            case 0:
                // Every branch ignores the flags argument and instead passes the stored flags,
                // with bit 0 set, through updateChangedFlags.
                FamilyDevicesScreenKt.statusBadge((String) this.$listener, composer, RecomposeScopeImplKt.updateChangedFlags(this.$id | 1));
                break;
            case 1:
                FamilyDevicesScreenKt.roleBadge((String) this.$listener, composer, RecomposeScopeImplKt.updateChangedFlags(this.$id | 1));
                break;
            default:
                FamilyHomeContent2.PairingSuccessContent((String) this.$listener, composer, RecomposeScopeImplKt.updateChangedFlags(this.$id | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
