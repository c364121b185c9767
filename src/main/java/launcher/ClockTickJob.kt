package launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Refresh once at start, then on a fixed 10-second cadence until cancelled. */
internal suspend fun CoroutineScope.tick(viewModel: AppLimitsViewModel) {
    // Refresh immediately so the first value does not wait ten seconds.
    viewModel.refresh(System.currentTimeMillis())
    while (true) {
        delay(10_000)
        viewModel.refresh(System.currentTimeMillis())
    }
}
