/*
 * Composes a screen from HomeViewModel. Unless a restart passes one back, the view model is
 * fetched through Hilt from the current ViewModelStoreOwner. Its uiState flow is collected into
 * Compose State and handed, together with the view model, to a ScreenItemContent drawn in a
 * centered, keyboard-padded column. A remembered DispatchTask handles back presses.
 */
package ui.parent.remote;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.billing.DispatchTask;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.activity.compose.BackHandlerKt;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import app.ui.compose.AppScaffoldKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import onboarding.ComposableAdapter;
import ui.parent.billing.ScreenItemContent;

public abstract class AuthScreen {
    public static final void Content(HomeViewModel viewModel, Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1742346906);
        int i2;
        // When bits 1 and 2 of i are both clear, the argument's state is unknown, so bit 1 is set.
        // For example, i = 0 becomes i2 = 2, which lets the check below skip the whole screen
        // while the composer is skipping.
        if ((i & 6) == 0) {
            i2 = i | 2;
        } else {
            i2 = i;
        }
        if ((i2 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.startDefaults();
            // Bit 0 of i marks a restart: if it is set and the stored defaults are still valid,
            // the viewModel passed back in is kept. Otherwise a fresh lookup replaces whatever
            // viewModel the caller gave.
            if ((i & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
            } else {
                // default view model, obtained from the current ViewModelStoreOwner
                composerStartRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwnerCurrent = LocalViewModelStoreOwner.current(composerStartRestartGroup, 0);
                // Throws when no ViewModelStoreOwner is in scope, because neither the Hilt factory
                // nor the store can be reached without one.
                if (viewModelStoreOwnerCurrent == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factoryFactoryFor = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwnerCurrent, composerStartRestartGroup, 0);
                composerStartRestartGroup.startReplaceableGroup(1729797275);
                // Owners with a default factory supply their own creation extras, and any other
                // owner gets the empty set.
                CreationExtras extras = viewModelStoreOwnerCurrent instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwnerCurrent).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                viewModel = (HomeViewModel) ViewModelKt.viewModel(HomeViewModel.class, viewModelStoreOwnerCurrent, factoryFactoryFor, extras, composerStartRestartGroup);
                composerStartRestartGroup.endReplaceableGroup();
                composerStartRestartGroup.endReplaceableGroup();
            }
            // -15 clears bits 1 to 3 once defaults are resolved; for example, i2 = 2 becomes 0
            // before it reaches the trace.
            i2 &= -15;
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1742346906, i2, -1, "com.example.parentapp.ui.parent.remote.ParentAuthScreen (ParentAuthScreen.kt:19)");
            }
            State stateCollectAsState = SnapshotStateKt.collectAsState(viewModel.uiState, null, composerStartRestartGroup, 0, 1);
            composerStartRestartGroup.startReplaceGroup(1094771889);
            boolean zChangedInstance = composerStartRestartGroup.changedInstance(viewModel);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // The DispatchTask is rebuilt only on first composition or when the view model
            // instance changes.
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DispatchTask(viewModel, 11);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            composerStartRestartGroup.endReplaceGroup();
            // Default mask 1 marks the first argument as defaulted, so the false passed is not
            // used for enabled.
            BackHandlerKt.BackHandler(false, (Function0) objRememberedValue, composerStartRestartGroup, 0, 1);
            AppScaffoldKt.CenteredColumn(WindowInsetsPadding_androidKt.imePadding(Modifier.Companion), 0.0f, null, Arrangement.INSTANCE.getCenter(), ComposableLambdaKt.rememberComposableLambda(1028330673, true, new ScreenItemContent(6, viewModel, stateCollectAsState), composerStartRestartGroup, 54), composerStartRestartGroup, 27648, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        // A null scope means nothing here read state, so no restart is registered. Otherwise,
        // ComposableAdapter re-runs Content with the resolved view model and the incoming flags.
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposableAdapter(viewModel, i, 6));
        }
    }
}
