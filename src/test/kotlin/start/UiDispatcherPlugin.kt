package start

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric empties the main looper between tests, while compose's AndroidUiDispatcher.Main
 * lives as long as the JVM. When a test ends before that dispatcher's posted run comes, the
 * dispatcher goes on believing it is posted and runs nothing again: global snapshot changes are
 * then never sent, and a later compose test never gets idle. This runs it.
 */
class UiDispatcherPlugin : TestEnvironmentLifecyclePlugin {
    private fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }

    override fun onSetupApplicationState() {
        val lazy = field("Main\$delegate").get(null) as Lazy<*>
        if (!lazy.isInitialized()) return
        val main = (lazy.value as CoroutineContext)[ContinuationInterceptor]!!
        if (field("scheduledTrampolineDispatch").getBoolean(main)) {
            (field("dispatchCallback").get(main) as Runnable).run()
        }
    }
}
