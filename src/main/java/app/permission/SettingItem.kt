package app.permission

/** The system permissions and settings that setup asks for, in the order the wizard asks. */
enum class SettingItem {
    USAGE_ACCESS,
    ACCESSIBILITY,
    OVERLAY,
    DEVICE_ADMIN,
    DEFAULT_HOME,
    BATTERY_OPTIMIZATION,
    NOTIFICATIONS,
}
