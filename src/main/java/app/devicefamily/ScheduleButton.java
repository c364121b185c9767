/*
 * Content of the schedule dialog's confirm button. It enables the button only when at least one
 * day is selected and the start is before the end. It then remembers a ScheduleSubmit click
 * handler built from the device, the callback and the dialog's state holders, and draws a Button
 * with lambda34 as its content.
 */
package app.devicefamily;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScheduleButton implements Function2 {

    public final FamilyDeviceDto device;
    public final Function1 onSchedule;
    /**
     * The days, start, end and profile states are read when the button composes and passed to
     * ScheduleSubmit, which reads them again at click time.
     */
    public final MutableState daysState;
    public final MutableState startState;
    public final MutableState endState;
    public final MutableState profileState;
    /**
     * Passed only to ScheduleSubmit, which sets it to false after a submit.
     */
    public final MutableState dialogVisible;

    public ScheduleButton(final FamilyDeviceDto device,
                          final Function1 onSchedule, final MutableState daysState,
                          final MutableState startState, final MutableState endState,
                          final MutableState profileState, final MutableState dialogVisible) {
        this.device = device;
        this.onSchedule = onSchedule;
        this.daysState = daysState;
        this.startState = startState;
        this.endState = endState;
        this.profileState = profileState;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer) obj;
        final int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1748437034, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.family.ScheduleDialog.<anonymous> (FamilyDevicesScreen.kt:1019)");
        }
        // For example, start 9 and end 9 disables the button, as does an empty day set; start 9
        // and end 17 with one day selected enables it.
        final boolean enabled = !((Set<?>) daysState.getValue()).isEmpty() && ((Number) startState.getValue()).intValue() < ((Number) endState.getValue()).intValue();
        composer.startReplaceGroup(-1447672473);
        // The handler is rebuilt only when the device instance or onSchedule changes. The states
        // are not keys because the handler reads their current values when clicked.
        final boolean changed2 = composer.changedInstance(this.device) | composer.changed(this.onSchedule);
        Object o = composer.rememberedValue();
        // getEmpty marks the first composition, when nothing has been remembered yet.
        if (changed2 || o == Composer.Companion.getEmpty()) {
            o = new ScheduleSubmit(device, onSchedule, profileState, daysState, startState, endState, dialogVisible);
            composer.updateRememberedValue(o);
        }
        composer.endReplaceGroup();
        // Under the default-mask convention, 0x1fa leaves bits 0, 2 and 9 clear. The click
        // handler, the enabled flag and the content are supplied, and the other parameters take
        // defaults.
        ButtonKt.Button(
                (Function0) o,
                null,
                enabled,
                null,
                null,
                null,
                null,
                null,
                null,
                FamilyDevicesLambdas.lambda34,
                composer,
                0x30000000,
                0x1fa
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
