/*
 * Provides the two composable button lambdas of the add-child dialog, and kind chooses between
 * them. Kind 0 draws a Button: once pairingDone is set it calls closeAddDialog; before that it
 * calls createAndPair and is enabled only when the form is ready. Any other kind draws a
 * TextButton that calls closeAddDialog. Both read FamilyHomeUiState and reach ParentViewModel
 * through remembered ViewModelActionRef callbacks.
 */
package ui.parent.remote;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.feedback.ViewModelActionRef;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.text.StringsKt;
public final class AddChildContent implements Function2 {
    /**
     * A value of 0 selects the Button branch, and any other value selects the TextButton branch.
     */
    public final int kind;
    public final FamilyHomeUiState state;
    public final ParentViewModel viewModel;

    public AddChildContent(FamilyHomeUiState familyHomeUiState, ParentViewModel parentViewModel, int i) {
        this.kind = i;
        this.state = familyHomeUiState;
        this.viewModel = parentViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                int i = ((Number) p2).intValue();
                // When the changed flags report nothing new and the composer may skip, the
                // previous output of this group is reused and nothing below runs.
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(590304715, i, -1, "com.example.parentapp.ui.parent.remote.AddChildDialog.<anonymous> (FamilyHomeScreen.kt:270)");
                    }
                    // Each branch opens an outer group under its own key, so flipping pairingDone
                    // swaps whole groups instead of reusing one branch's slots for the other.
                    if (this.state.pairingDone) {
                        composer.startReplaceGroup(-882988139);
                        composer.startReplaceGroup(1495538161);
                        boolean zChangedInstance = composer.changedInstance(this.viewModel);
                        ParentViewModel parentViewModel = this.viewModel;
                        Object objRememberedValue = composer.rememberedValue();
                        // The ViewModelActionRef is remembered and rebuilt only on first
                        // composition or when a different ParentViewModel instance arrives, so the
                        // button keeps a stable callback across recompositions.
                        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                            objRememberedValue = new ViewModelActionRef(0, parentViewModel, ParentViewModel.class, "closeAddDialog", "closeAddDialog()V", 0, 12);
                            composer.updateRememberedValue(objRememberedValue);
                        }
                        composer.endReplaceGroup();
                        // Default mask 510 sets bits 1 to 8, marking modifier through
                        // interactionSource as defaulted, so the false in the enabled slot is not
                        // used and the button takes its default.
                        ButtonKt.Button((Function0) objRememberedValue, null, false, null, null, null, null, null, null, ParentLambdas.lambdaSettingsRow, composer, 805306368, 510);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-882827807);
                        composer.startReplaceGroup(1495543792);
                        boolean zChangedInstance2 = composer.changedInstance(this.viewModel);
                        ParentViewModel parentViewModel2 = this.viewModel;
                        Object objRememberedValue2 = composer.rememberedValue();
                        if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                            objRememberedValue2 = new ViewModelActionRef(0, parentViewModel2, ParentViewModel.class, "createAndPair", "createAndPair()V", 0, 13);
                            composer.updateRememberedValue(objRememberedValue2);
                        }
                        composer.endReplaceGroup();
                        // pairing needs a non-blank child name and a six-character code
                        boolean z = !this.state.pairingBusy && !StringsKt.isBlank(this.state.newChildName) && this.state.pairingCode.length() == 6;
                        // Mask 506 is 510 with bit 2 cleared, so here the computed z really drives
                        // enabled. For example, name "Ann" with code "123456" and pairingBusy
                        // false enables the button, while code "12345" or a busy flag disables it.
                        ButtonKt.Button((Function0) objRememberedValue2, null, z, null, null, null, null, null, null, ParentLambdas.lambdaConfirmButton, composer, 805306368, 506);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                int i2 = ((Number) p2).intValue();
                if ((i2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-20964343, i2, -1, "com.example.parentapp.ui.parent.remote.AddChildDialog.<anonymous> (FamilyHomeScreen.kt:286)");
                    }
                    // A TextButton calling closeAddDialog is drawn only before pairing is done;
                    // once pairingDone is true, this lambda emits nothing.
                    if (!this.state.pairingDone) {
                        composer2.startReplaceGroup(1495557169);
                        boolean zChangedInstance3 = composer2.changedInstance(this.viewModel);
                        ParentViewModel parentViewModel3 = this.viewModel;
                        Object objRememberedValue3 = composer2.rememberedValue();
                        if (zChangedInstance3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                            objRememberedValue3 = new ViewModelActionRef(0, parentViewModel3, ParentViewModel.class, "closeAddDialog", "closeAddDialog()V", 0, 14);
                            composer2.updateRememberedValue(objRememberedValue3);
                        }
                        composer2.endReplaceGroup();
                        // Same 510 mask as the first Button, so enabled falls back to its default
                        // here too.
                        ButtonKt.TextButton((Function0) objRememberedValue3, null, false, null, null, null, null, null, null, ParentLambdas.lambdaCancelButton, composer2, 805306368, 510);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
