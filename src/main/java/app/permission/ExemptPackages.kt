package app.permission

/**
 * لیست پکیج‌هایی که نباید مسدود شوند.
 */
internal object ExemptPackages {

    /**
     * Matched exactly; prefix matching happens only in isExempt.
     */
    val settingsPackages = setOf(
        "com.android.settings",                   // تنظیمات پیش‌فرض
        "com.android.settings.MiuiSettings",     // تنظیمات شیائومی
        "com.android.packageinstaller",          // نصاب سیستمی
        "com.google.android.packageinstaller",   // نصاب گوگل
        "com.android.permissioncontroller",       // کنترل مجوزها
        "com.google.android.permissioncontroller",
        "com.android.vending",                    // پلی استور
        "com.sec.android.app.samsungapps",        // گلکسی استور
        "com.xiaomi.market",
        "com.huawei.appmarket",
        "ir.cafebazaar",
        "ir.mservices.market"
    )

    /**
     * پکیج‌های امنیتی سازنده‌های مختلف گوشی (شیائومی/سامسونگ/هواوی/...)؛
     * هر پکیجی که با یکی از این‌ها شروع شود معاف است.
     */
    val oemSecurityPackages = listOf(
        "com.samsung.android.app.securefolder",
        "com.samsung.android.settings",
        "com.miui.securitycenter",
        "com.huawei.systemmanager",
        "com.oppo.safe",
        "com.vivo.permissionmanager",
        "com.coloros.safecenter"
    )

    /** اکتویتی‌های حساس شناخته‌شدهٔ تنظیمات که نباید مسدود شوند. */
    val settingsActivities = setOf(
        "com.android.settings.MiuiSettings",
        "com.android.settings.MainSettings",
        "com.android.settings.accessibility.AccessibilitySettings",
        "com.android.settings.Settings\$AccessibilitySettingsActivity",
        "com.android.settings.applications.ManageApplications",
        "com.android.settings.Settings\$DeviceAdminSettingsActivity",
        "com.android.settings.Settings\$ManageApplicationsActivity",
        "com.android.settings.Settings\$HomeSettingsActivity",
        "com.android.settings.Settings\$DefaultAppSettingsActivity",
        "com.android.settings.applications.specialaccess.appops.AppOpsDetails"
    )

    /** آیا این پکیج از مسدود شدن معاف است؟ */
    fun isExempt(packageName: String): Boolean {
        // Exact matches are checked first, then prefixes.
        if (packageName in settingsPackages) return true
        // هر چیزی که شبیه تنظیمات باشه
        if (packageName.startsWith("com.android.settings")) return true
        // اکوسیستم امنیتی/بهینه‌ساز سازنده‌های مختلف
        if (oemSecurityPackages.any { packageName.startsWith(it) }) return true
        // Anything not matched by the three checks can be blocked.
        return false
    }

    operator fun contains(packageName: String): Boolean = isExempt(packageName)
}
