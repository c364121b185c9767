/*
 * Forwards each phoneFlow value to SettingsUpdater with 3, suspending while collecting.
 */
package app.ui.settings

internal suspend fun CollectEventsJob(viewModel: ParentSettingsViewModel) {
    viewModel.session.phoneFlow.collect(SettingsUpdater(viewModel, 3))
}
