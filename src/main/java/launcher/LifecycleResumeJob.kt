package launcher

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Runs [tick] whenever the lifecycle is at least resumed. */
internal suspend fun LifecycleOwner.executeLifecycleResume(targetViewModel: AppLimitsViewModel) {
    // Leaving RESUMED cancels tick; each resume restarts it with an immediate refresh.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { tick(targetViewModel) }
}
