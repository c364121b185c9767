/*
 * A Hilt-injected view model that exposes the mode controller's modeHolder as modeState for the
 * settings UI.
 */
package app.ui.settings

import androidx.lifecycle.ViewModel
import app.core.AppUsageRepository
import app.mode.ModeController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class SettingsViewModel @Inject constructor(
    modeManager: ModeController,
    dataWiper: AppUsageRepository
) : ViewModel() {
    val modeState = modeManager.modeHolder

    init {
        MutableStateFlow(false)
    }
}
