package app.service

import app.model2.AppSettings
import kotlinx.coroutines.flow.Flow

/** The app's settings (SettingsStore): read as a flow, changed as a whole through a transform. */
interface SettingsRepository {
    val settings: Flow<AppSettings>

    suspend fun updateSettings(transform: (AppSettings) -> AppSettings)
}
