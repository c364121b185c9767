package ui.parent.overrides

import kotlinx.coroutines.delay

// Refreshes every 30 seconds until the calling coroutine is cancelled.
suspend fun pollOverrides(viewModel: OverridesViewModel) {
    // The first refresh comes after the first 30-second wait, not at once.
    while (true) {
        delay(30_000L)
        viewModel.refresh()
    }
}

/** OverridesViewModel_HiltModules names LimitsViewModel so. */
typealias OverridesViewModel = LimitsViewModel
