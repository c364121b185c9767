package app.model2

/** Kinds of entries in the local event log. Stored by constant name in event_log.type. */
enum class EventType {
    BLOCKED_LAUNCH,
    FOREGROUND,
    DAILY_LIMIT_BLOCK,
    TIME_LIMIT_BLOCK,
    TAMPER_DETECTED,
    CLOCK_TAMPER_SUSPECTED,
    UNINSTALL_ATTEMPT,
    SETTINGS_ATTEMPT,
    PERMISSION_REVOKED,
    ADMIN_ENABLED,
    ADMIN_DISABLED,
    PACKAGE_CHANGE,
    APP_INSTALLED,
    APP_REMOVED,
    LOCK_APPLIED,
    LOCK_REMOVED,
    DEVICE_LOCKED,
    ALLOWANCE_EARNED,
    ALLOWANCE_PENALTY,
    OTHER
}
