/*
 * Turns a NavController and an integer index into a zero-argument callback that performs one fixed
 * navigation step when invoked. Each call site builds its own instance with its own index, which
 * is why several indices share a route: 1, 3, 7, 10, 12, 18 and 20 all open settings/billing, and
 * 2 and 5 both open controls. The index is final, so a remembered instance always performs the
 * same step.
 */
package app.parent;

import androidx.navigation.NavController;

public final class NavigateAction implements kotlin.jvm.functions.Function0 {
    // Selects which navigation step this callback instance performs.
    public final int index;
    public final NavController navController;

    /**
     * The controller arrives under the parameter name modifier2 and is stored unchanged; no route
     * is checked until invoke runs.
     */
    public NavigateAction(NavController modifier2, int i) {
        this.index = i;
        this.navController = modifier2;
    }

    /**
     * Returns Unit in every case so the instance fits the Function0 contract the screens expect;
     * the navigation itself is the side effect.
     */
    @Override
    public final Object invoke() {
        // Indices 0 to 28 each map to one route or to a back step. For example, ChildNavContent
        // passes 4, 5 and 6 to reach health, controls and reports.
        switch (this.index) {
            case 0:
                this.navController.navigate("settings/admin-feedback");
                return kotlin.Unit.INSTANCE;
            case 1:
                this.navController.navigate("settings/billing");
                return kotlin.Unit.INSTANCE;
            case 2:
                this.navController.navigate("controls");
                return kotlin.Unit.INSTANCE;
            case 3:
                this.navController.navigate("settings/billing");
                return kotlin.Unit.INSTANCE;
            case 4:
                this.navController.navigate("health");
                return kotlin.Unit.INSTANCE;
            case 5:
                this.navController.navigate("controls");
                return kotlin.Unit.INSTANCE;
            case 6:
                this.navController.navigate("reports");
                return kotlin.Unit.INSTANCE;
            case 7:
                this.navController.navigate("settings/billing");
                return kotlin.Unit.INSTANCE;
            case 8:
                // popBackStack leaves the current destination instead of opening a new one.
                // Indices 8, 11, 13 to 17, 19, 21, 22, 26 and 28 all do this.
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 9:
                this.navController.navigate("settings/account");
                return kotlin.Unit.INSTANCE;
            case 10:
                this.navController.navigate("settings/billing");
                return kotlin.Unit.INSTANCE;
            case 11:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 12:
                this.navController.navigate("settings/billing");
                return kotlin.Unit.INSTANCE;
            case 13:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 14:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 15:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 16:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 17:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 18:
                this.navController.navigate("settings/billing");
                return kotlin.Unit.INSTANCE;
            case 19:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 20:
                this.navController.navigate("settings/billing");
                return kotlin.Unit.INSTANCE;
            case 21:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 22:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 23:
                // Indices 23 to 25 open the three sub-screens under controls: apps, limits and
                // overrides.
                this.navController.navigate("controls/apps");
                return kotlin.Unit.INSTANCE;
            case 24:
                this.navController.navigate("controls/limits");
                return kotlin.Unit.INSTANCE;
            case 25:
                this.navController.navigate("controls/overrides");
                return kotlin.Unit.INSTANCE;
            case 26:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 27:
                this.navController.navigate("settings/feedback");
                return kotlin.Unit.INSTANCE;
            case 28:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            // Any other index, such as 29 or a negative value, also pops the back stack, so an
            // unmapped index goes back rather than failing.
            default:
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
        }
    }
}
