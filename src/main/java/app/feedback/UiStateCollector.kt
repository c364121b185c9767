/*
 * Feeds each settings value from the repository into a ScreenStateCollector for the screen,
 * created with the argument 0.
 */
package app.feedback

import app.prefs.SettingsStore
import app.service.SettingsRepository

private class UiStateCollector(
    private val repository: SettingsRepository,
    private val screenState: FeedbackScreenState,
) {
    /**
     * The cast throws ClassCastException unless the repository is a SettingsStore.
     */
    suspend fun collect() {
        (repository as SettingsStore).settings.collect(ScreenStateCollector(screenState, 0))
    }
}
