package onboarding

import kotlin.jvm.internal.Ref
import app.mode.SemanticsState as OnboardingSettings

/**
 * Shared callback: kinds 0 and 1 write the held step's name into the settings,
 * any other kind stores the received element in the holder.
 */
class StateMapper(private val holder: Ref.ObjectRef<Any?>, private val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 0 and 1 behave the same and need an OnboardingStep in the holder, or the cast throws.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as OnboardingSettings).copy(step = (holder.element as OnboardingStep).name)
        1 -> (value as OnboardingSettings).copy(step = (holder.element as OnboardingStep).name)
        else -> {
            holder.element = value
            Unit
        }
    }
}
