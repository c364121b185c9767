/*
 * Captures a label, two integers, a modifier and changed flags so that one usage statistic can be
 * drawn again later. Each call passes these unchanged to FamilyDevicesScreenKt.usageStat along
 * with the given Composer.
 */
package app.devicefamily;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class StyledTextContent implements kotlin.jvm.functions.Function2 {
    public final String $orderedList;
    public final int $value;
    public final int $withoutAvailability;
    public final Modifier $on;
    /**
     * Holds the changed flags captured at construction; invoke reuses these instead of the flags
     * argument.
     */
    public final int $withoutAvailability$inlined;

    public StyledTextContent(String label, int value, int secondValue, Modifier modifier, int changed) {
        this.$orderedList = label;
        this.$value = value;
        this.$withoutAvailability = secondValue;
        this.$on = modifier;
        this.$withoutAvailability$inlined = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The stored flags get bit 0 set before updateChangedFlags, so stored flags of 0 enter
        // that call as 1.
        FamilyDevicesScreenKt.usageStat(this.$orderedList, this.$value, this.$withoutAvailability, this.$on, composer, RecomposeScopeImplKt.updateChangedFlags(this.$withoutAvailability$inlined | 1));
        return Unit.INSTANCE;
    }
}
