package app.filter

import androidx.work.Configuration
import com.dramenia.hooshyarak.HooshyarakApp

/**
 * How the application hands WorkManager its configuration: the one the graph injected into
 * [HooshyarakApp.workConfiguration], whose worker factory builds the app's workers with their
 * dependencies. WorkManager initializes itself on first use from it.
 */
interface AppFilter : Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = (this as HooshyarakApp).workConfiguration
}
