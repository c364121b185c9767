/*
 * Maps each SettingItem to an android.provider.Settings intent and starts it. If that start fails,
 * it tries the app's own details page instead.
 */
package app.parent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.permission.SettingItem

/** Opens the system screen where a setup check's setting is turned on. */
internal object SettingControlFactory {

    fun requestPermission(context: Context, item: SettingItem) {
        val pkg = Uri.parse("package:${context.packageName}")
        // The when must cover every SettingItem because its value is used. FLAG_ACTIVITY_NEW_TASK
        // lets a non-Activity context start the screen.
        val intent = when (item) {
            SettingItem.USAGE_ACCESS -> Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            SettingItem.ACCESSIBILITY -> Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
            // Only the overlay screen and the fallback take the package: URI, which opens them on
            // this app's own entry.
            SettingItem.OVERLAY -> Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkg)
            SettingItem.DEVICE_ADMIN -> Intent(Settings.ACTION_SECURITY_SETTINGS)
            SettingItem.DEFAULT_HOME -> Intent(Settings.ACTION_HOME_SETTINGS)
            SettingItem.BATTERY_OPTIMIZATION -> Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            SettingItem.NOTIFICATIONS -> Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A device without that screen falls back to this app's details page.
        runCatching { context.startActivity(intent) }.onFailure {
            // A failure of the fallback is swallowed as well, so neither start throws out of this
            // method.
            runCatching {
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
        }
    }
}
