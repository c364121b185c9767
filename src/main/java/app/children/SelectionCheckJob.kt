/*
 * Reports whether tokens load, holding the repository mutex during the check.
 */
package app.children

import kotlinx.coroutines.sync.withLock

class SelectionCheckJob(
    private val store: AuthRepository
) {
    suspend fun run(): Boolean = store.mutex.withLock {
        store.tokens.loadTokens() != null
    }
}
