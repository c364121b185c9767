/*
 * Draws the bottom navigation bar for the parent navigation host once the bar is enabled and
 * loading has finished. It reads the captured start route and item list, remembers a NavCallbacks
 * callback around navController, and passes all three to NavGraphHelpers.NavigationBar. When the
 * bar is hidden, it emits nothing.
 */
package app.parent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.navigation.NavHostController;
import app.settings.NavGraphHelpers;

import java.util.List;

public final class ParentNavHostContent implements kotlin.jvm.functions.Function2 {
    public final boolean showBar;
    public final boolean isLoading;
    public final String startRoute;
    public final List items;
    public final NavHostController navController;

    public ParentNavHostContent(boolean showBar, boolean isLoading, String startRoute,
                                List items, NavHostController navController) {
        this.showBar = showBar;
        this.isLoading = isLoading;
        this.startRoute = startRoute;
        this.items = items;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed flags equal 2 when the caller reports nothing new; if
        // the composer is also skipping, the whole body is skipped. For example, flags 6 give 6 &
        // 3 = 2 and may skip, while flags 1 give 1 and run.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-475965736, intValue, -1, "com.example.parentalcontrol.ui.parent.ParentNavHost.<anonymous> (ParentNavHost.kt:75)");
        }
        // Both conditions are needed: with showBar true but isLoading still true, the bar stays
        // hidden.
        if (this.showBar && !this.isLoading) {
            composer.startReplaceGroup(102587677);
            String str = this.startRoute;
            List list = this.items;
            NavHostController modifier2 = this.navController;
            // The callback is rebuilt only for a different controller instance or an empty first
            // slot, so NavigationBar keeps receiving the same onNavigate across recompositions.
            boolean changedInstance = composer.changedInstance(modifier2);
            Object remembered = composer.rememberedValue();
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                remembered = new NavCallbacks(modifier2, 0);
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function1 onNavigate = (kotlin.jvm.functions.Function1) remembered;
            composer.endReplaceGroup();

            NavGraphHelpers.NavigationBar(str, list, onNavigate, composer, 0);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
