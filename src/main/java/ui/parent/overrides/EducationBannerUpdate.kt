package ui.parent.overrides

import kotlinx.coroutines.flow.update

/** Keeps allRestrictionsDisabled (the hub's warning, the resume button) in step with the settings. */
class EducationBannerUpdate(private val viewModel: LimitsViewModel) {
    suspend operator fun invoke() {
        viewModel.settingsRepo.settings.collect { settings ->
            viewModel.uiStateFlow.update { it.copy(allRestrictionsDisabled = settings.allRestrictionsDisabled) }
        }
    }
}
