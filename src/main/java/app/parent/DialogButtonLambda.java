/*
 * Builds the confirm Button for one of two text dialogs as a composable body, with the dialog
 * chosen by mode. Each branch remembers a TextSubmitAction as the click handler and decides from
 * the text in the shared MutableState whether the button is enabled. It then fills the button with
 * a shared content lambda. The same MutableState is read here for the enabled flag and again by
 * TextSubmitAction when the button is clicked, so each read sees the value current at that moment.
 */
package app.parent;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import app.devicefamily.FamilyDevicesLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class DialogButtonLambda implements Function2 {
    // 0: confirm button of the server URL dialog, otherwise of the active profile dialog
    public final int mode;
    /**
     * Receives the submitted text. A new reference here causes the remembered click action to be
     * rebuilt.
     */
    public final Function1 onValue;
    /**
     * Holds the dialog's current text. Mode 0 reads it as a String and checks whether it is blank;
     * the other mode accepts null.
     */
    public final MutableState state;

    public DialogButtonLambda(Function1 onValue, MutableState state, int mode) {
        this.mode = mode;
        this.onValue = onValue;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two changed-flag bits are 2 and the composer may skip, the whole
                // button is skipped.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1608693811, intValue, -1, "com.example.parentapp.ui.parent.ServerUrlDialog.<anonymous> (EditorsCommon.kt:138)");
                    }
                    composer.startReplaceGroup(688348284);
                    Function1 function1 = this.onValue;
                    boolean changed = composer.changed(function1);
                    Object rememberedValue = composer.rememberedValue();
                    MutableState mutableState = this.state;
                    // The action is rebuilt only when onValue changed or nothing has been
                    // remembered yet, so recompositions reuse one onClick instance. The action
                    // reads the state when it is clicked, not when it is built.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new TextSubmitAction(function1, mutableState, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The button is enabled only for non-blank text. "  " disables it, while " ab
                    // " enables it, and TextSubmitAction mode 0 then submits "ab".
                    boolean z = !StringsKt.isBlank((String) mutableState.getValue());
                    ComposableLambda composableLambda = ButtonComposables.buttonLambdaA;
                    // ButtonComposables.buttonLambdaA supplies the button's content.
                    ButtonKt.Button(onClick, null, z, null, null, null, null, null, null, composableLambda, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(717719134, intValue2, -1, "com.example.parentapp.ui.parent.family.ActiveProfileDialog.<anonymous> (FamilyDevicesScreen.kt:816)");
                    }
                    composer3.startReplaceGroup(-420249173);
                    Function1 function13 = this.onValue;
                    boolean changed2 = composer3.changed(function13);
                    Object rememberedValue2 = composer3.rememberedValue();
                    MutableState mutableState3 = this.state;
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new TextSubmitAction(function13, mutableState3, 1);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onClick3 = (Function0) rememberedValue2;
                    composer3.endReplaceGroup();
                    // In this mode any non-null value enables the button. This matches
                    // TextSubmitAction mode 1, which submits only a non-null value.
                    boolean z3 = ((String) mutableState3.getValue()) != null;
                    ComposableLambda composableLambda2 = FamilyDevicesLambdas.activeProfileLambda;
                    ButtonKt.Button(onClick3, null, z3, null, null, null, null, null, null, composableLambda2, composer3, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
