package app.helpers

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * The onboarding's phone-maker guide (StartupAction 9 and 10): opens the system's battery
 * optimisation list, where this app is let run in the background, as the battery step's guide card
 * does.
 */
object ComposeStateHelper {
    @JvmStatic
    fun handle(context: Context) {
        context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
