package app.ui.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.Theme
import app.service.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The light/dark choice from the settings, for the app's theme at the root of the UI. */
@HiltViewModel
class ThemeSectionViewModel @Inject constructor(settingsRepository: SettingsRepository) : ViewModel() {
    /** SYSTEM until the settings have been read. */
    val theme: StateFlow<Theme> = settingsRepository.settings
        .map { it.theme }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Theme.SYSTEM)
}
