/*
 * Reports, for each SettingItem, whether the app currently holds the matching Android permission,
 * role or system setting by asking the relevant system service or secure setting. isGranted picks
 * one check per item in a single when expression. Branches that fetch a service through
 * getSystemService return false when it is absent. checkAll runs isGranted once for every entry
 * and collects the answers. The class keeps no state besides the Context, so calls may come in any
 * order and each call reads the live system state again.
 */
package app.permission

import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import com.dramenia.hooshyarak.service.AdminReceiver
import com.dramenia.hooshyarak.service.ForegroundAppAccessibilityService

class PermissionChecker(private val context: Context) {

    /**
     * The when has no else branch, so it must cover every SettingItem entry; a new entry will not
     * compile until it gets a branch here.
     */
    fun isGranted(item: SettingItem): Boolean {
        return when (item) {
            SettingItem.USAGE_ACCESS -> {
                val mgr = context.getSystemService(AppOpsManager::class.java)
                    ?: return false
                // From Q onward the check uses unsafeCheckOpNoThrow; older releases use the
                // deprecated string-op overload.
                val mode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    mgr.unsafeCheckOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.packageName
                    )
                } else {
                    @Suppress("DEPRECATION")
                    mgr.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.packageName)
                }
                // Only MODE_ALLOWED counts as granted, so MODE_DEFAULT, MODE_IGNORED or
                // MODE_ERRORED all give false.
                mode == AppOpsManager.MODE_ALLOWED
            }
            SettingItem.OVERLAY -> Settings.canDrawOverlays(context)
            SettingItem.NOTIFICATIONS -> {
                val mgr = context.getSystemService(NotificationManager::class.java)
                    ?: return false
                mgr.areNotificationsEnabled()
            }
            SettingItem.DEFAULT_HOME -> {
                val pm = context.packageManager
                val intent = Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) }
                val resolve = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                // resolveActivity returns null when no activity matches, so pkg can be null as
                // well as a real package name.
                val pkg = resolve?.activityInfo?.packageName
                // مستقیماً لانچر خودمان پیش‌فرض است
                if (pkg == context.packageName) return true
                // یا resolver هنوز نمایش داده بشه (android target) ولی role HOME رو این اپ گرفته باشه (Android 10+)
                if ((pkg == null || pkg == "android") && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    val rm = context.getSystemService(RoleManager::class.java)
                    // If pkg names some other launcher package, this role check is skipped and the
                    // result is false.
                    if (rm != null && rm.isRoleHeld(RoleManager.ROLE_HOME)) return true
                }
                false
            }
            SettingItem.DEVICE_ADMIN -> {
                val mgr = context.getSystemService(DevicePolicyManager::class.java)
                    ?: return false
                // Only this app's own AdminReceiver being active counts as granted.
                val admin = ComponentName(context, AdminReceiver::class.java)
                mgr.isAdminActive(admin)
            }
            SettingItem.BATTERY_OPTIMIZATION -> {
                val mgr = context.getSystemService(PowerManager::class.java)
                    ?: return false
                // True means the app is on the allow list that skips battery optimization.
                mgr.isIgnoringBatteryOptimizations(context.packageName)
            }
            SettingItem.ACCESSIBILITY -> {
                val expected = ComponentName(
                    context,
                    ForegroundAppAccessibilityService::class.java
                ).flattenToString()
                val enabled = android.provider.Settings.Secure.getString(
                    context.contentResolver,
                    android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                ) ?: return false
                // The setting is a colon-separated list of flattened component names. For example,
                // "a/a.S:b/b.T" splits into "a/a.S" and "b/b.T", and one of these must equal
                // expected, ignoring case.
                enabled.split(':').any { it.equals(expected, ignoreCase = true) }
            }
        }
    }

    /**
     * associateWith keeps the order of SettingItem.entries as the map's iteration order.
     */
    fun checkAll(): Map<SettingItem, Boolean> = SettingItem.entries.associateWith { isGranted(it) }
}
