package app.parent

import app.billing.Entitlements
import app.model2.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * The global rules screen's collector: [kind] 0 takes the plan's entitlements (may breaks and
 * category limits be turned on), 1 the profiles (reload the rules when another profile becomes
 * active).
 */
class RulesFlowCollector2(
    private val owner: ControlsViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val entitlements = value as Entitlements
                owner.mutableState.update {
                    it.copy(
                        breaksAllowed = entitlements.hasFeature("breaks.reminders"),
                        categoryAllowed = entitlements.hasFeature("apps.category"),
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val active = (value as List<Profile>).firstOrNull { it.isActive } ?: return
                // The first load is ApplyPolicySettings' own; only a later switch reloads.
                if (owner.lastChange != 0L && active.id != owner.lastChange) ApplyPolicySettings(owner).run()
            }
        }
    }
}
