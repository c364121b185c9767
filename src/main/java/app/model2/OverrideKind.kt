package app.model2

/** Temporary exceptions a parent grants. Stored by constant name in overrides.type. */
enum class OverrideKind {
    /** value minutes more for one app (or all apps when packageName is null). */
    EXTRA_MINUTES,
    PAUSE_LIMITS,
    LOCK_NOW,

    /** Moves bedtime back by value minutes. */
    BEDTIME_DELAY
}
