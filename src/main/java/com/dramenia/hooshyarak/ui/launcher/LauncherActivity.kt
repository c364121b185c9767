package com.dramenia.hooshyarak.ui.launcher

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import app.enforcement.AppEntryPoint
import app.mode.ModeController
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import launcher.LauncherActivityComposables

/**
 * The child's home: the launcher tiles inside the chosen launcher theme, drawn edge to edge
 * (LauncherLambdas). MainActivity opens it after the PIN gate; the manifest's HomeAlias, which
 * ModeController switches on, makes it the device's HOME screen.
 */
@AndroidEntryPoint
class LauncherActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    @Inject
    lateinit var modeManager: ModeController

    /** Set once the fields are injected, here or by the activity component's members injector. */
    @JvmField
    var injected = false

    @Volatile private var componentManagerInstance: ActivityComponentManager? = null
    private val componentManagerLock = Any()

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

    /** The launcher's view models come from the graph through Hilt's factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** Takes the fields from the application's component, once, before the saved state is restored. */
    private fun inject() {
        if (injected) return
        injected = true
        modeManager = EntryPointAccessors.fromApplication(applicationContext, AppEntryPoint::class.java).modeController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            LauncherActivityComposables.activityContent.invoke(currentComposer, 0)
        }
    }
}
