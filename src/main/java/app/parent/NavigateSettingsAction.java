package app.parent;

import app.model.Modifier2;

/**
 * Settings callbacks chosen by index, in the same style as NavigateAction. Indices 0 to 26 are
 * matched explicitly.
 */
public final class NavigateSettingsAction implements functions.NodeFactory {
    // Selects which navigation step this callback instance performs.
    public final int index;
    public final Modifier2 navController;

    public NavigateSettingsAction(Modifier2 modifier2, int i) {
        this.index = i;
        this.navController = modifier2;
    }

    @Override
    public final Object invoke() {
        // Unlike NavigateAction, the default here opens the backup screen rather than going back.
        // An out-of-range index therefore navigates forward.
        switch (this.index) {
            case 0:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 1:
                // Index 1 is the only one that opens the billing management page. Indices 9, 13
                // and 16 open the billing overview.
                Modifier2.navigateWithDefaults(this.navController, "settings/billing/manage", null, 6);
                return common.UnitResult.INSTANCE;
            case 2:
                Modifier2.navigateWithDefaults(this.navController, "settings/account", null, 6);
                return common.UnitResult.INSTANCE;
            case 3:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 4:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 6:
                Modifier2.navigateWithDefaults(this.navController, "controls", null, 6);
                return common.UnitResult.INSTANCE;
            case 7:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 8:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 9:
                Modifier2.navigateWithDefaults(this.navController, "settings/billing", null, 6);
                return common.UnitResult.INSTANCE;
            case 10:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 11:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 12:
                Modifier2.navigateWithDefaults(this.navController, "reports/events", null, 6);
                return common.UnitResult.INSTANCE;
            case 13:
                Modifier2.navigateWithDefaults(this.navController, "settings/billing", null, 6);
                return common.UnitResult.INSTANCE;
            case 14:
                this.navController.popBackStack();
                return common.UnitResult.INSTANCE;
            case 15:
                Modifier2.navigateWithDefaults(this.navController, "settings/appearance", null, 6);
                return common.UnitResult.INSTANCE;
            case 16:
                Modifier2.navigateWithDefaults(this.navController, "settings/billing", null, 6);
                return common.UnitResult.INSTANCE;
            case 17:
                Modifier2.navigateWithDefaults(this.navController, "settings/account", null, 6);
                return common.UnitResult.INSTANCE;
            case 18:
                Modifier2.navigateWithDefaults(this.navController, "settings/about", null, 6);
                return common.UnitResult.INSTANCE;
            case 19:
                Modifier2.navigateWithDefaults(this.navController, "settings/feedback", null, 6);
                return common.UnitResult.INSTANCE;
            case 20:
                Modifier2.navigateWithDefaults(this.navController, "settings/admin-feedback", null, 6);
                return common.UnitResult.INSTANCE;
            case 21:
                Modifier2.navigateWithDefaults(this.navController, "settings/danger", null, 6);
                return common.UnitResult.INSTANCE;
            case 22:
                Modifier2.navigateWithDefaults(this.navController, "settings/behaviour", null, 6);
                return common.UnitResult.INSTANCE;
            case 23:
                Modifier2.navigateWithDefaults(this.navController, "settings/security", null, 6);
                return common.UnitResult.INSTANCE;
            case 24:
                Modifier2.navigateWithDefaults(this.navController, "settings/server", null, 6);
                return common.UnitResult.INSTANCE;
            case 25:
                Modifier2.navigateWithDefaults(this.navController, "settings/profiles", null, 6);
                return common.UnitResult.INSTANCE;
            case 26:
                Modifier2.navigateWithDefaults(this.navController, "settings/family", null, 6);
                return common.UnitResult.INSTANCE;
            default:
                Modifier2.navigateWithDefaults(this.navController, "settings/backup", null, 6);
                return common.UnitResult.INSTANCE;
        }
    }
}
