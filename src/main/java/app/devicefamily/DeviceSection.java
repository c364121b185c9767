/*
 * Re-runs one of two device dialogs when Compose restarts its group. The caller passes the mode: 0
 * gives profilesDialog, and any other value gives activeProfileDialog. Both receive the same
 * device, list, selection callback and action, plus the stored flags with the low bit set.
 */
package app.devicefamily;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts one of two dialogs on recomposition, chosen by mode.
public final class DeviceSection implements Function2 {

    /**
     * Unlike the other restart classes, the mode is passed in rather than fixed by a constructor,
     * so values other than 0 all mean the active-profile dialog.
     */
    public final int mode;
    public final FamilyDeviceDto device;
    public final List items;
    public final Function1 onSelect;
    public final Function0 onAction;
    /**
     * The changed flags of the first call, reused with bit 0 set on every restart.
     */
    public final int changedFlags;

    public DeviceSection(final FamilyDeviceDto device,
                         final List items, final Function1 onSelect, final Function0 onAction,
                         final int changedFlags, final int mode) {
        // Both dialogs take the same argument shapes, so one field layout serves either mode.
        this.mode = mode;
        this.device = device;
        this.items = items;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object o) {
        // The Integer argument is only unboxed and ignored; the stored flags are used instead.
        switch (mode) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ((Integer) o).intValue();
                FamilyDevicesScreenKt.profilesDialog(
                        device,
                        items,
                        onSelect,
                        onAction,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composer;
                ((Integer) o).intValue();
                FamilyDevicesScreenKt.activeProfileDialog(
                        device,
                        items,
                        onSelect,
                        onAction,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
