/*
 * Uses the same index-to-route callback scheme as NavigateAction, but with its own table centred
 * on the settings screens. Indices 0, 3, 4, 5, 7, 8, 10, 11 and 14 pop the back stack, and the
 * rest open a route; billing appears at 9, 13 and 16. The two classes' indices are unrelated:
 * index 2 here opens settings/account, while in NavigateAction it opens controls.
 */
package app.parent;

import androidx.navigation.NavController;

public final class NavigateSettingsAction implements kotlin.jvm.functions.Function0 {
    // Selects which navigation step this callback instance performs.
    public final int index;
    public final NavController navController;

    /**
     * Stores the controller given as modifier2 together with the fixed index. Both are final, so
     * the step chosen here is the one every invoke performs.
     */
    public NavigateSettingsAction(NavController modifier2, int i) {
        this.index = i;
        this.navController = modifier2;
    }

    /**
     * Each call performs a single navigate or popBackStack on the stored controller and returns
     * Unit.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 1:
                // Index 1 is the only route under settings/billing/manage, one level below the
                // billing screen that indices 9, 13 and 16 open.
                this.navController.navigate("settings/billing/manage");
                return kotlin.Unit.INSTANCE;
            case 2:
                this.navController.navigate("settings/account");
                return kotlin.Unit.INSTANCE;
            case 3:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.navController.navigate("controls");
                return kotlin.Unit.INSTANCE;
            case 7:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 8:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 9:
                this.navController.navigate("settings/billing");
                return kotlin.Unit.INSTANCE;
            case 10:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 11:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 12:
                // Index 12 leaves the settings area for reports/events, just as index 6 opens
                // controls.
                this.navController.navigate("reports/events");
                return kotlin.Unit.INSTANCE;
            case 13:
                this.navController.navigate("settings/billing");
                return kotlin.Unit.INSTANCE;
            case 14:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            // Indices 15 through 26 open one settings page each, in this order: appearance,
            // billing, account, about, feedback, admin-feedback, danger, behaviour, security,
            // server, profiles, family.
            case 15:
                this.navController.navigate("settings/appearance");
                return kotlin.Unit.INSTANCE;
            case 16:
                this.navController.navigate("settings/billing");
                return kotlin.Unit.INSTANCE;
            case 17:
                this.navController.navigate("settings/account");
                return kotlin.Unit.INSTANCE;
            case 18:
                this.navController.navigate("settings/about");
                return kotlin.Unit.INSTANCE;
            case 19:
                this.navController.navigate("settings/feedback");
                return kotlin.Unit.INSTANCE;
            case 20:
                this.navController.navigate("settings/admin-feedback");
                return kotlin.Unit.INSTANCE;
            case 21:
                this.navController.navigate("settings/danger");
                return kotlin.Unit.INSTANCE;
            case 22:
                this.navController.navigate("settings/behaviour");
                return kotlin.Unit.INSTANCE;
            case 23:
                this.navController.navigate("settings/security");
                return kotlin.Unit.INSTANCE;
            case 24:
                this.navController.navigate("settings/server");
                return kotlin.Unit.INSTANCE;
            case 25:
                this.navController.navigate("settings/profiles");
                return kotlin.Unit.INSTANCE;
            case 26:
                this.navController.navigate("settings/family");
                return kotlin.Unit.INSTANCE;
            // Unlike NavigateAction, the default here navigates instead of going back. Index 27
            // and any unlisted value, negative ones included, open settings/backup.
            default:
                this.navController.navigate("settings/backup");
                return kotlin.Unit.INSTANCE;
        }
    }
}
