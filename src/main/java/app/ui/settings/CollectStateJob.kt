/*
 * Forwards each storeFlow value to SettingsUpdater with 1, suspending while collecting.
 */
package app.ui.settings

internal suspend fun CollectStateJob(viewModel: ParentSettingsViewModel) {
    viewModel.billing.storeFlow
        .collect(SettingsUpdater(viewModel, 1))
}
