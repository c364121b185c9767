/*
 * Renders one of three text-button bodies, chosen by kind, each wired to a click action built over
 * the same MutableState. Each branch ends early through skipToGroupEnd when the composer may skip.
 * Otherwise it takes its click action from the composer's remembered slot, creating and storing
 * one only when the slot is empty, and passes it with a fixed content lambda to TextButton. Trace
 * events bracket the body only while tracing is on.
 */
package ui.parent.billing;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.devicefamily.FlagSetter;
import app.devicefamily.FamilyDevicesLambdas;
import app.ui.compose.StateSetAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public ActionButtonContent(int kind,  MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * 0 picks the StateSetAction branch, 1 the FlagSetter(0, ...) branch, and any other value the
     * FlagSetter(2, ...) branch.
     */
    public final int kind;
    /**
     * The action a branch remembers captures this instance at first creation and keeps it on later
     * compositions of that group.
     */
    public final MutableState state;

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0 -> {
                Composer $composer = (Composer) arg0;
                int i = ((Number) arg1).intValue();
                // Low two bits equal to 2 together with getSkipping() let the earlier output
                // stand, so the remember step and the button are both skipped.
                if ((i & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(423206127, i, -1, "com.dramenia.hooshyarak.ui.parent.billing.ManageSubscriptionScreen.<anonymous> (ManageSubscriptionScreen.kt:223)");
                    }
                    // getEmpty() is returned only while the slot is unfilled, so every later
                    // composition reuses the same action object and TextButton receives a stable
                    // onClick.
                    $composer.startReplaceGroup(41983787);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new StateSetAction(22, state);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    // ComposableSingletons.lambda3 supplies the button's content; the other
                    // optional arguments are passed as null or false.
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, ComposableSingletons.lambda3, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer $composer = (Composer) arg0;
                int i = ((Number) arg1).intValue();
                if ((i & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1523297238, i, -1, "com.dramenia.hooshyarak.ui.parent.family.FamilyDevicesScreen.<anonymous>.<anonymous> (FamilyDevicesScreen.kt:254)");
                    }
                    // A group key distinct from the other branches keeps this branch's remembered
                    // action in its own group.
                    $composer.startReplaceGroup(-1101195931);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new FlagSetter(0, state);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, FamilyDevicesLambdas.lambda07, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default -> {
                Composer $composer = (Composer) arg0;
                int i = ((Number) arg1).intValue();
                if ((i & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1740438060, i, -1, "com.dramenia.hooshyarak.ui.parent.family.ScheduleDialog.<anonymous> (FamilyDevicesScreen.kt:1038)");
                    }
                    $composer.startReplaceGroup(-1447648567);
                    Object it$iv = $composer.rememberedValue();
                    if (it$iv == Composer.Companion.getEmpty()) {
                        it$iv = new FlagSetter(2, state);
                        $composer.updateRememberedValue(it$iv);
                    }
                    $composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) it$iv, null, false, null, null, null, null, null, null, FamilyDevicesLambdas.lambda35, $composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
