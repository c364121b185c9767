package app.future

import androidx.compose.runtime.Composable
import app.reports.AppUsageViewModel

/**
 * The events screen under the name Java gives it (app/theme/ComposableCallAdapter's restart call):
 * the body is FutureSupport's EventsScreen.
 */
object EventsScreenKt {

    @JvmStatic
    @Composable
    fun EventsScreen(onBack: () -> Unit, viewModel: AppUsageViewModel) {
        FutureSupport.EventsScreen(onBack, viewModel)
    }
}
