/*
 * Wraps CheckState's checker as a suspend block for withContext, checking against version "0.2.0".
 */
package app.dispatch

import kotlinx.coroutines.CoroutineScope

class CheckLauncher(private val checkState: CheckState) : suspend (CoroutineScope) -> UpdateCheckResult {
    override suspend fun invoke(scope: CoroutineScope): UpdateCheckResult {
        return checkState.checker.check("0.2.0")
    }
}
