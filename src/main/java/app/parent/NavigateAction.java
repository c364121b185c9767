package app.parent;

import app.model.Modifier2;

/**
 * One class serves many callbacks. Call sites pass a fixed index (ChildNavContent uses 0 through
 * 7), so renumbering or reordering cases silently changes where those buttons lead.
 */
public final class NavigateAction implements functions.NodeFactory {
    // Selects which navigation step this callback instance performs.
    public final int index;
    public final Modifier2 navController;

    public NavigateAction(Modifier2 modifier2, int i) {
        this.index = i;
        this.navController = modifier2;
    }

    @Override
    public final Object invoke() {
        // Several indices share a destination, such as billing, controls or going back. Any index
        // past 28 falls to default and pops the back stack.
        switch (this.index) {
            case 0:
                // The trailing null and 6 are passed the same way in every navigation call here.
                Modifier2.navigateWithDefaults(this.navController, "settings/admin-feedback", null, 6);
                return common.UnitResult.INSTANCE;
            case 1:
                Modifier2.navigateWithDefaults(this.navController, "settings/billing", null, 6);
                return common.UnitResult.INSTANCE;
            case 2:
                Modifier2.navigateWithDefaults(this.navController, "controls", null, 6);
                return common.UnitResult.INSTANCE;
            case 3:
                Modifier2.navigateWithDefaults(this.navController, "settings/billing", null, 6);
                return common.UnitResult.INSTANCE;
            case 4:
                Modifier2.navigateWithDefaults(this.navController, "health", null, 6);
                return common.UnitResult.INSTANCE;
            case 5:
                Modifier2.navigateWithDefaults(this.navController, "controls", null, 6);
                return common.UnitResult.INSTANCE;
            case 6:
                Modifier2.navigateWithDefaults(this.navController, "reports", null, 6);
                return common.UnitResult.INSTANCE;
            case 7:
                Modifier2.navigateWithDefaults(this.navController, "settings/billing", null, 6);
                return common.UnitResult.INSTANCE;
            case 8:
                // Goes back one screen instead of opening a route.
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 9:
                Modifier2.navigateWithDefaults(this.navController, "settings/account", null, 6);
                return common.UnitResult.INSTANCE;
            case 10:
                Modifier2.navigateWithDefaults(this.navController, "settings/billing", null, 6);
                return common.UnitResult.INSTANCE;
            case 11:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 12:
                Modifier2.navigateWithDefaults(this.navController, "settings/billing", null, 6);
                return common.UnitResult.INSTANCE;
            case 13:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 14:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 15:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 16:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 17:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 18:
                Modifier2.navigateWithDefaults(this.navController, "settings/billing", null, 6);
                return common.UnitResult.INSTANCE;
            case 19:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 20:
                Modifier2.navigateWithDefaults(this.navController, "settings/billing", null, 6);
                return common.UnitResult.INSTANCE;
            case 21:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 22:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 23:
                Modifier2.navigateWithDefaults(this.navController, "controls/apps", null, 6);
                return common.UnitResult.INSTANCE;
            case 24:
                Modifier2.navigateWithDefaults(this.navController, "controls/limits", null, 6);
                return common.UnitResult.INSTANCE;
            case 25:
                Modifier2.navigateWithDefaults(this.navController, "controls/overrides", null, 6);
                return common.UnitResult.INSTANCE;
            case 26:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 27:
                Modifier2.navigateWithDefaults(this.navController, "settings/feedback", null, 6);
                return common.UnitResult.INSTANCE;
            case 28:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            default:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
        }
    }
}
