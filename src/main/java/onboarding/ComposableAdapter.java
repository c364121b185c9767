/*
 * Restart callback for nine single-argument composables. On each call it passes the stored target
 * and flags back to one composable. Kind picks the callee, from 0 for LanguageChooserStep through
 * 7 for NavBarContent, and any other value reaches DeviceModeSection. Each branch ignores the
 * incoming Integer apart from touching it, and each sets bit 0 of the stored flags before passing
 * them through updateChangedFlags.
 */
package onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.dramenia.hooshyarak.remote.dto.DeviceStatusDto;

import block.RememberBlockState;
import kotlin.Unit;
import app.ui.screens.BlockOverlayScreenKt;
import app.ui.screens.OverlayReason;
import app.ui.settings.DeviceModeSectionKt;
import app.ui.settings.ModeViewModel;
import app.settings.NavBarHelpers;
import ui.parent.remote.AuthScreen;
import ui.parent.remote.ChildDetailScreenKt;
import ui.parent.remote.HomeViewModel;

public final class ComposableAdapter implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;
    public final int flags;

    /**
     * target must have the type expected by the branch for kind; a mismatch only fails when invoke
     * casts it.
     */
    public ComposableAdapter(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Integer changed = (Integer) obj2;
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // Casts are unchecked until here, so a wrong pairing of kind and target throws
        // ClassCastException during recomposition.
        switch (kind) {
            case 0:
                // Only unboxes the Integer, which throws if it is null; its value is unused.
                changed.intValue();
                // Uses the flags captured at construction, so the mask from the first call is
                // reused on every restart.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OnboardingScreenKt.LanguageChooserStep((kotlin.jvm.functions.Function1) this.target, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OnboardingScreenKt.WizardHeader((OnboardingStep) this.target, composer, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                changed.intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PairingScreenKt.PairingStatus((PairingUiState) this.target, composer, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                changed.intValue();
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BlockOverlayScreenKt.BlockOverlayScreen((OverlayReason) this.target, composer, changedFlags4);
                return Unit.INSTANCE;
            case 4:
                changed.intValue();
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                RememberBlockState.BlockIcon((ImageVector) this.target, composer, changedFlags5);
                return Unit.INSTANCE;
            case 5:
                changed.intValue();
                int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChildDetailScreenKt.DeviceInfo((DeviceStatusDto) this.target, composer, changedFlags6);
                return Unit.INSTANCE;
            case 6:
                // getClass serves the same purpose as intValue in the earlier branches: a null
                // check with the value discarded.
                changed.getClass();
                int changedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AuthScreen.Content((HomeViewModel) this.target, composer, changedFlags7);
                return Unit.INSTANCE;
            case 7:
                changed.getClass();
                int changedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NavBarHelpers.NavBarContent((ComposableLambda) this.target, composer, changedFlags8);
                return Unit.INSTANCE;
            // Handles kind 8 and any unlisted kind, so an out-of-range kind calls
            // DeviceModeSection.
            default:
                changed.getClass();
                int changedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DeviceModeSectionKt.DeviceModeSection((ModeViewModel) this.target, composer, changedFlags9);
                return Unit.INSTANCE;
        }
    }
}
