/*
 * Forwards each loggedInFlow value to SettingsUpdater with 2, suspending while collecting.
 */
package app.ui.settings

internal suspend fun CollectActionsJob(viewModel: ParentSettingsViewModel) {
    viewModel.session.loggedInFlow
        .collect(SettingsUpdater(viewModel, 2))
}
