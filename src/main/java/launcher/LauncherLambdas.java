/*
 * Supplies three composable bodies from one Function2 class, chosen by the id fixed at
 * construction. Id 0 builds the launcher activity content, id 1 shows the launcher_title string
 * and any other id shows the locked_message string. The three static instances are the ones
 * wrapped as ComposableLambda singletons in LauncherActivityComposables and
 * LauncherScreenComposables. Each branch follows one pattern: unbox the changed mask, skip when
 * Compose allows it, optionally record a trace section, draw, and return Unit.
 */
package launcher;

import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

import app.launcher.theme.LauncherTheme;
import app.theme.ThemeProvider;

import com.dramenia.hooshyarak.R;

import kotlin.Unit;

public final class LauncherLambdas implements Function2 {
    public static final LauncherLambdas ACTIVITY_CONTENT = new LauncherLambdas(0);
    public static final LauncherLambdas TITLE_TEXT = new LauncherLambdas(1);
    public static final LauncherLambdas FOOTER_TEXT = new LauncherLambdas(2);
    /**
     * Only the three constants above are created here, with ids 0, 1 and 2.
     */
    public final int id;

    public LauncherLambdas(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // The body runs unless the low two bits of the mask equal 2 and the composer
                    // is skipping. For a mask of 6, 6 & 3 is 2, so a skipping composer jumps to
                    // the group end and keeps its previous output; a mask of 1 always runs the
                    // body.
                    if ((intValue & 3) != 2 || !composer.getSkipping()) {
                        // Trace start and end are each guarded by isTraceInProgress, so they pair
                        // up within one pass.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-391839688, intValue, -1, "com.dramenia.hooshyarak.ui.launcher.ComposableSingletons$LauncherActivityKt.lambda-1.<anonymous> (LauncherActivity.kt:54)");
                        }
                        // Two replaceable groups are opened around the view-model lookup and
                        // closed in reverse order once the view model is obtained. Dropping either
                        // end call would leave the composer's groups unbalanced.
                        composer.startReplaceableGroup(1890788296);
                        ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                        // Without a ViewModelStoreOwner in the composition there is no store to
                        // hold the view model, so composition fails with IllegalStateException.
                        if (viewModelStoreOwner == null) {
                            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        }
                        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composer, 0);
                        composer.startReplaceableGroup(1729797275);
                        // Owners that supply default creation extras pass them on; any other owner
                        // falls back to CreationExtras.Empty.
                        CreationExtras creationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                        // ViewModelKt.viewModel returns the instance already held in the owner's
                        // store when one exists, so recompositions reuse one
                        // LauncherThemeViewModel.
                        LauncherThemeViewModel viewModel = (LauncherThemeViewModel) ViewModelKt.viewModel(JvmClassMappingKt.getKotlinClass(LauncherThemeViewModel.class), viewModelStoreOwner, null, factory, creationExtras, composer, 0, 0);
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        // Collecting the ui state as a State makes this branch recompose whenever
                        // a new LauncherThemeUiState is emitted.
                        State state = SnapshotStateKt.collectAsState(viewModel.getUiState(), null, composer, 0, 1);
                        LauncherTheme theme = ((LauncherThemeUiState) state.getValue()).getActiveTheme();
                        // The active theme is read on each recomposition and passed to
                        // ThemedLauncherTheme and to a new LauncherScreen, whose content is
                        // remembered under key 1521934454.
                        ThemeProvider.ThemedLauncherTheme(theme, (Function2) ComposableLambdaKt.rememberComposableLambda(1521934454, true, new LauncherScreen(theme, viewModel).getContent(), composer, 54), composer, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) != 2 || !composer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(762211834, intValue, -1, "com.dramenia.hooshyarak.ui.launcher.ComposableSingletons$LauncherScreenKt.lambda-2.<anonymous> (LauncherScreen.kt:232)");
                        }
                        // The string is resolved from resources during composition; only the text
                        // is supplied to Text, with the other parameters null or zero.
                        String text = StringResources_androidKt.stringResource(R.string.launcher_title, composer, 0);
                        TextKt.Text__4IGK_g(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) != 2 || !composer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1535784987, intValue, -1, "com.dramenia.hooshyarak.ui.launcher.ComposableSingletons$LauncherScreenKt.lambda-7.<anonymous> (LauncherScreen.kt:433)");
                        }
                        // Same steps as the title branch, with locked_message in place of
                        // launcher_title.
                        String text = StringResources_androidKt.stringResource(R.string.locked_message, composer, 0);
                        TextKt.Text__4IGK_g(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
