package app.parent

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The reload that FlowCollector2 launches when another profile becomes active: the active
 * profile's rules are read again, as ApplyPolicySettings does.
 */
internal class ProfileRulesLoader(
    private val owner: ControlsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ApplyPolicySettings(owner).run()
}
