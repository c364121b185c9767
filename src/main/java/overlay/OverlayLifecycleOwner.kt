package overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Lifecycle and saved state for Compose views in overlay windows, which have no activity to
 * supply them. One resumed owner is shared by every overlay; it is made on the main thread.
 */
class OverlayLifecycleOwner private constructor() : LifecycleOwner, SavedStateRegistryOwner {
    private val registry = LifecycleRegistry(this)
    private val savedState = SavedStateRegistryController.create(this)

    override val lifecycle: Lifecycle get() = registry
    override val savedStateRegistry: SavedStateRegistry get() = savedState.savedStateRegistry

    companion object {
        val shared: OverlayLifecycleOwner by lazy {
            OverlayLifecycleOwner().apply {
                savedState.performRestore(null)
                registry.currentState = Lifecycle.State.RESUMED
            }
        }
    }
}
