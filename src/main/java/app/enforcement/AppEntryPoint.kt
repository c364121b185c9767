package app.enforcement

import app.mode.ModeController
import app.prefs.CredentialsStore
import com.dramenia.hooshyarak.sync.HooshyarakApi
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

/**
 * What code outside the graph (the block overlay's unblock request, the start's actions) takes from
 * the application component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    val modeController: ModeController
    val credentialsStore: CredentialsStore
    val apiProvider: Provider<HooshyarakApi>
}
