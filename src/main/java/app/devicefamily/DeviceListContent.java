/*
 * Re-runs a screen composable when Compose restarts its group, with the call's arguments saved in
 * fields. The constructor picks the mode: the FamilyDeviceDto one leads to the schedule dialog,
 * and the two AdminFeedbackUiState ones lead to the admin inbox content and the ticket detail. The
 * same generic fields hold different types per mode, so invoke casts them back in the order its
 * constructor stored them.
 */
package app.devicefamily;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.feedback.AdminFeedbackScreenKt;
import app.feedback.AdminFeedbackUiState;

import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts one of three composables on recomposition; mode is fixed by the constructor used.
public final class DeviceListContent implements Function2 {

    /**
     * Set only by the constructors (0, 1 or 2); invoke sends every value other than 0 or 1 to the
     * ticket detail branch.
     */
    public final int mode;
    /**
     * A FamilyDeviceDto in mode 0 and an AdminFeedbackUiState in modes 1 and 2; invoke casts it to
     * match.
     */
    public final Object target;
    /**
     * Holds a List in mode 0, a Function0 in modes 1 and 2. The second field holds a List, a
     * Function1 or a Function0 in modes 0, 1 and 2.
     */
    public final Object first;
    public final Object second;
    public final Function1 onSelect;
    /**
     * Typed Function so it can hold the Function1 callback of modes 0 and 1 or the Function0
     * callback of mode 2.
     */
    public final Function callback;
    public final Function0 onDismiss;
    /**
     * The changed flags of the original call, replayed on each restart.
     */
    public final int changedFlags;

    /**
     * Mode 0: the device and two lists feed scheduleDialog.
     */
    public DeviceListContent(FamilyDeviceDto target, List first, List second, Function1 onSelect, Function1 callback, Function0 onDismiss, int changedFlags) {
        mode = 0;
        this.target = target;
        this.first = first;
        this.second = second;
        this.onSelect = onSelect;
        this.callback = callback;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    /**
     * Mode 1: arguments are kept in the order AdminInboxContent takes them.
     */
    public DeviceListContent(AdminFeedbackUiState target, Function1 onSelect,
                             Function1 callback, Function0 onDismiss,
                             Function0 first, Function1 second, int changedFlags) {
        this.mode = 1;
        this.target = target;
        this.onSelect = onSelect;
        this.callback = callback;
        this.onDismiss = onDismiss;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Mode 2: onDismiss is passed as the second argument of AdminTicketDetail.
     */
    public DeviceListContent(AdminFeedbackUiState target, Function0 onDismiss,
                             Function1 onSelect, Function0 first,
                             Function0 second, Function0 callback, int changedFlags) {
        this.mode = 2;
        this.target = target;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * The Integer argument is only unboxed, so a non-Integer fails the cast. The stored
     * changedFlags are used in its place.
     */
    @Override
    public final Object invoke(final Object composer, final Object o) {
        switch (this.mode) {
            case 0: {
                final Composer composer2 = (Composer) composer;
                ((Integer) o).intValue();
                // Sets the low bit before the flags go through updateChangedFlags, as Compose
                // restart lambdas do to force the body to run instead of skipping.
                final int n = this.changedFlags | 0x1;
                // The casts here must match the mode 0 constructor: first and second are both
                // Lists, and callback is a Function1.
                FamilyDevicesScreenKt.scheduleDialog(
                        (FamilyDeviceDto) this.target,
                        (List) this.first,
                        (List) this.second,
                        this.onSelect,
                        (Function1) this.callback,
                        this.onDismiss,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(n));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer3 = (Composer) composer;
                ((Integer) o).intValue();
                final int n2 = this.changedFlags | 0x1;
                // Here first is a Function0 and second is a Function1.
                AdminFeedbackScreenKt.AdminInboxContent(
                        (AdminFeedbackUiState) this.target,
                        this.onSelect,
                        (Function1) this.callback,
                        this.onDismiss,
                        (Function0) this.first,
                        (Function1) this.second,
                        composer3,
                        RecomposeScopeImplKt.updateChangedFlags(n2));
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer4 = (Composer) composer;
                ((Integer) o).intValue();
                final int n3 = this.changedFlags | 0x1;
                // Here first, second and callback are all Function0.
                AdminFeedbackScreenKt.AdminTicketDetail(
                        (AdminFeedbackUiState) this.target,
                        this.onDismiss,
                        this.onSelect,
                        (Function0) this.first,
                        (Function0) this.second,
                        (Function0) this.callback,
                        composer4,
                        RecomposeScopeImplKt.updateChangedFlags(n3));
                return Unit.INSTANCE;
            }
        }
    }

}
