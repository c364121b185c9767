/*
 * Click action that sends the schedule built in the dialog. It resolves a profile, packs the
 * selected days into a bit mask, passes a ScheduleWindowInput with the start and end to
 * onSchedule, and then hides the dialog. The dialog closes even when no profile can be found and
 * nothing is sent.
 */
package app.devicefamily;

import androidx.compose.runtime.MutableState;

import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto;
import com.dramenia.hooshyarak.remote.dto.ScheduleWindowInput;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScheduleSubmit implements Function0 {

    public final FamilyDeviceDto device;
    public final Function1 onSchedule;
    public final MutableState profileState;
    public final MutableState daysState;
    public final MutableState startState;
    public final MutableState endState;
    public final MutableState dialogVisible;

    public ScheduleSubmit(final FamilyDeviceDto device,
                          final Function1 onSchedule, final MutableState profileState,
                          final MutableState daysState, final MutableState startState,
                          final MutableState endState, final MutableState dialogVisible) {
        this.device = device;
        this.onSchedule = onSchedule;
        this.profileState = profileState;
        this.daysState = daysState;
        this.startState = startState;
        this.endState = endState;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        // A null here means no profile was picked in the dialog.
        String selectedProfile = (String) profileState.getValue();
        // Falls back to one of the device's profiles when none was picked.
        if (selectedProfile == null) {
            selectedProfile = (String) kotlin.collections.CollectionsKt.firstOrNull(device.getProfileIds());
        }
        // Still null only when the device has no profile ids; in that case onSchedule is skipped.
        if (selectedProfile != null) {
            // One bit per selected day.
            int dayOfWeekMask = 0;
            for (Number day : (Set<? extends Number>) daysState.getValue()) {
                // For days {1, 3}, the mask is 2 + 8 = 10. The set holds each day at most once, so
                // addition acts like OR. A day of 31 makes the mask negative, and shifts use only
                // the low five bits, so 32 adds 1.
                dayOfWeekMask += 1 << day.intValue();
            }
            onSchedule.invoke(new ScheduleWindowInput(
                    selectedProfile,
                    dayOfWeekMask,
                    ((Number) startState.getValue()).intValue(),
                    ((Number) endState.getValue()).intValue(),
                    0,
                    16,
                    null));
        }
        // Runs on both paths, so a failed profile lookup still closes the dialog.
        dialogVisible.setValue(false);
        return Unit.INSTANCE;
    }
}
