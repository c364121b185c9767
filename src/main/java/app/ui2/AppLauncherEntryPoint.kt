package app.ui2

import app.locale.AppLauncher
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * What an activity takes from the application component in attachBaseContext, before its own
 * fields are injected: the launcher that wraps the context in the chosen language.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppLauncherEntryPoint {
    fun appLauncher(): AppLauncher
}
