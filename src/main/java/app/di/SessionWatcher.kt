/*
 * Collects the repository's logged-in flow, passing each value to a kind-0 SyncCollector.
 */
package app.di

import com.dramenia.hooshyarak.HooshyarakApp
import kotlinx.coroutines.CoroutineScope

internal class SessionWatcher(private val app: HooshyarakApp) {
    suspend operator fun invoke(scope: CoroutineScope) {
        app.syncRepository.loggedInFlow.collect(SyncCollector(0, app, scope))
    }
}
