/*
 * Composable function object that renders one of five settings screens, picked by caseIndex,
 * passing the stored callback, view model and Composer. Each branch sets the lowest bit of the
 * stored flags, runs the result through RecomposeScopeImplKt.updateChangedFlags and hands it to
 * the chosen screen. The integer second argument is only cast and dereferenced, so a null there
 * throws before any screen is drawn.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.appearance.AppearanceScreens;
import app.future.SettingsWidgets;
import app.settings.SettingsScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final Function0 action;
    public final ParentSettingsViewModel viewModel;
    public final int flags;
    /**
     * Set once in the constructor: 0 appearance, 1 behaviour, 2 danger zone, 3 security, and any
     * other value the server settings screen.
     */
    public final int caseIndex;

    public DelegatingComposable(Function0 function0, ParentSettingsViewModel parentSettingsViewModel, int i, int i2) {
        this.caseIndex = i2;
        this.action = function0;
        this.viewModel = parentSettingsViewModel;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (caseIndex) {
            case 0:
                // Example: stored flags 6 become 7 before updateChangedFlags; flags whose bit 0 is
                // already set, such as 7, stay 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppearanceScreens.AppearanceSettingsScreen(this.action, this.viewModel, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreens.BehaviourSettingsScreen(this.action, this.viewModel, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsWidgets.DangerZoneScreen(this.action, this.viewModel, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SecuritySettingsScreenKt.securitySettingsScreen(this.action, this.viewModel, composer, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            // Catches every index outside 0 to 3, including negative ones, so each value leads to
            // some screen.
            default:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreens.ServerSettingsScreen(this.action, this.viewModel, composer, iUpdateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
