/*
 * Composable content for the profile edit dialog's button. On each pass that is not skipped, it
 * builds or reuses a remembered ProfileSaveAction2 and passes it as the Button's click action.
 * That action reads the dialog's field states, calls the save callback and then the dismiss
 * callback. The remembered action is rebuilt only when one of the captures checked through
 * composer.changed differs from the last pass.
 */
package app.ui.settings;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;
import kotlin.text.StringsKt;

public final class ProfileEditDialogContent implements Function2 {
    public final Function6 onSave;
    /**
     * nameState also drives whether the button is enabled, so its value must be a String.
     */
    public final MutableState nameState;
    public final MutableState emailState;
    public final MutableState phoneState;
    public final MutableState addressState;
    public final MutableState noteState;
    public final Function0 onDismiss;
    public final MutableState limitState;

    public ProfileEditDialogContent(Function0 nodeFactory, Function6 function6, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.onSave = function6;
        this.nameState = mutableState;
        this.emailState = mutableState2;
        this.phoneState = mutableState3;
        this.addressState = mutableState4;
        this.noteState = mutableState5;
        this.onDismiss = nodeFactory;
        this.limitState = mutableState6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // If the low two flag bits equal 2 and the composer is skipping, the button from the
        // previous pass is kept as is.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-144010612, changedFlags, -1, "com.example.app.ui.parent.settings.ProfileEditDialog.<anonymous> (ProfilesScreen.kt:427)");
            }
            // startReplaceGroup and endReplaceGroup bracket the remember step and must stay paired
            // around it.
            composer.startReplaceGroup(-1304836144);
            boolean zChanged = composer.changed(this.onSave);
            MutableState mutableState = this.nameState;
            // The non-short-circuit | makes every changed call run, and each call records its
            // argument in the composer, so the slot layout stays the same on every pass.
            boolean z = zChanged | composer.changed(mutableState) | composer.changed(this.emailState) | composer.changed(this.phoneState) | composer.changed(this.addressState) | composer.changed(this.noteState) | composer.changed(this.onDismiss);
            Object objRememberedValue = composer.rememberedValue();
            // A new action is built when a checked capture changed or nothing has been remembered
            // yet; otherwise the stored instance is reused, so the Button gets the same click
            // action across recompositions.
            if (z || objRememberedValue == Composer.Companion.getEmpty()) {
                // The arguments are passed by position; their order must match the
                // ProfileSaveAction2 constructor.
                objRememberedValue = new ProfileSaveAction2(this.onDismiss, this.onSave, this.nameState, this.emailState, this.phoneState, this.addressState, this.limitState, this.noteState);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 nodeFactory = (Function0) objRememberedValue;
            composer.endReplaceGroup();
            // The button is enabled only once a name has been entered.
            ButtonKt.Button(nodeFactory, null, !StringsKt.isBlank((String) mutableState.getValue()), null, null, null, null, null, null, ProfileEditDialogLambdas.confirmButtonContent, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
