package app.ui2

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityMembersInjector
import com.dramenia.hooshyarak.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's base for the app's activities (what Hilt generates as Hilt_MainActivity and
 * Hilt_LauncherActivity): the activity component comes from the application's graph, the fields
 * are injected through [ActivityMembersInjector] as soon as the activity has a context, and the
 * view models come from the graph through Hilt's factory.
 */
abstract class ChipContent : ComponentActivity(), GeneratedComponentManagerHolder {
    /** Set by the members injector once the fields are in. */
    @JvmField
    var injected = false

    @Volatile
    private var componentManagerInstance: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager {
        if (componentManagerInstance == null) {
            synchronized(componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = ActivityComponentManager(this)
                }
            }
        }
        return componentManagerInstance!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** Switch 0 of the members injector fills MainActivity, any other the launcher. */
    protected open fun inject() {
        if (!injected) {
            ActivityMembersInjector(this, if (this is MainActivity) 0 else 1).injectMembers(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = componentManager().savedStateHandleHolder
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
        savedStateHandleHolder = holder
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
}
