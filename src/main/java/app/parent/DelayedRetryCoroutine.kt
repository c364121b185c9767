package app.parent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Refreshes the view model after 350 ms and again after a further 900 ms. */
class DelayedRetryCoroutine(
    val viewModel: GlobalRulesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Delays run back to back, so the second refresh comes about 1250 ms after start.
        // Cancelling during either delay stops the remaining refreshes.
        for (d in listOf(350L, 900L)) {
            delay(d)
            viewModel.refresh()
        }
    }
}
