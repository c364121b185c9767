/*
 * Binds one device card's data and its four click handlers so the card can be drawn again later as
 * a two-argument Compose function. Each call forwards every captured value, with the supplied
 * Composer, to FamilyDevicesScreenKt.deviceCard.
 */
package app.devicefamily;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto;

import java.util.List;

import kotlin.Unit;

public final class FamilyDeviceItemContent implements kotlin.jvm.functions.Function2 {
    public final FamilyDeviceDto $role;
    public final List $tags;
    public final boolean $value;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final kotlin.jvm.functions.Function0 $onLongClick;
    public final kotlin.jvm.functions.Function0 $onEditClick;
    public final kotlin.jvm.functions.Function0 $onDeleteClick;
    /**
     * Holds the caller's changed flags from construction time; invoke reuses these rather than the
     * flags it is given.
     */
    public final int $orderedList;

    public FamilyDeviceItemContent(FamilyDeviceDto role, List tags, boolean value, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onEditClick, kotlin.jvm.functions.Function0 onDeleteClick, int changed) {
        this.$role = role;
        this.$tags = tags;
        this.$value = value;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onEditClick = onEditClick;
        this.$onDeleteClick = onDeleteClick;
        this.$orderedList = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags adjusts them, so stored flags
        // of 4 enter that call as 5.
        FamilyDevicesScreenKt.deviceCard(this.$role, this.$tags, this.$value, this.$onClick, this.$onLongClick, this.$onEditClick, this.$onDeleteClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$orderedList | 1));
        return Unit.INSTANCE;
    }
}
