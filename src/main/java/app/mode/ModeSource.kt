package app.mode

import kotlinx.coroutines.flow.Flow

/** Where ModeController keeps the device mode and the first-launch wizard flag (PreferenceModeStore). */
interface ModeSource {
  val modeFlow: Flow<ParentMode>
  val needsWizardFlow: Flow<Boolean>

  suspend fun save(mode: ParentMode)

  suspend fun saveNeedsWizard(needs: Boolean)
}
