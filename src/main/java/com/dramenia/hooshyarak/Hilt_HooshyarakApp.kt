package com.dramenia.hooshyarak

import android.app.Application
import app.di.SingletonComponentImpl2
import app.di.SingletonEntryPoint
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Hilt's base for the application (what Hilt generates as Hilt_HooshyarakApp): it owns the
 * application component, the graph in app/di, built once on first use, and injects the app's
 * fields from it before the app's own onCreate body runs. Activities, services and receivers
 * reach the same graph through this component manager.
 */
abstract class Hilt_HooshyarakApp : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager(
        ComponentSupplier { SingletonComponentImpl2(ApplicationContextModule(this)) }
    )
    private var injected = false

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as SingletonEntryPoint)
                .injectHooshyarakApp(UnsafeCasts.unsafeCast<HooshyarakApp>(this))
        }
        super.onCreate()
    }
}
