/*
 * Forwards each settings emission from the repository to applySettings while collecting.
 */
package app.feedback

import app.service.SettingsRepository

internal suspend fun AdminFeedbackViewModel.FeedbackCollector(settingsRepository: SettingsRepository) {
    settingsRepository.settings.collect { settings -> applySettings(settings) }
}
