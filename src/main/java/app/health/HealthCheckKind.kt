package app.health

import app.permission.SettingItem

/** A setup item that HealthCheckWorker finds missing; each names the setting it checks. */
enum class HealthCheckKind(val item: SettingItem) {
    ACCESSIBILITY(SettingItem.ACCESSIBILITY),
    USAGE_ACCESS(SettingItem.USAGE_ACCESS),
    OVERLAY(SettingItem.OVERLAY),
    NOTIFICATIONS(SettingItem.NOTIFICATIONS),
    DEFAULT_HOME(SettingItem.DEFAULT_HOME),
    DEVICE_ADMIN(SettingItem.DEVICE_ADMIN),
    BATTERY_OPTIMIZATION(SettingItem.BATTERY_OPTIMIZATION),
}
