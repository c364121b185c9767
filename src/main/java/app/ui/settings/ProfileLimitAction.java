/*
 * Callback that sets ParentSettingsViewModel's default per-app limit. Kind 0 takes a Boolean, and
 * any other kind takes an Integer.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileLimitAction implements Function1<Object, Unit> {
    public final int kind;
    public final ParentSettingsViewModel viewModel;

    public ProfileLimitAction(ParentSettingsViewModel parentSettingsViewModel, int i) {
        this.kind = i;
        this.viewModel = parentSettingsViewModel;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0, true sets the limit to 60, and false clears it by passing null.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                Integer numValueOf = zBooleanValue ? Integer.valueOf(60) : null;
                this.viewModel.setDefaultPerAppLimit(numValueOf);
                return Unit.INSTANCE;
            default:
                // Other kinds pass the Integer through unchanged, including null. A value of
                // another type fails the cast with ClassCastException.
                Integer valueOf = (Integer) obj;
                this.viewModel.setDefaultPerAppLimit(valueOf);
                return Unit.INSTANCE;
        }
    }
}
