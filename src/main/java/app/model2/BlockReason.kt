package app.model2

/** Why the policy blocks an app (see Blocked). */
enum class BlockReason {
    LOCKED_BY_PARENT,
    BEDTIME,
    NOT_APPROVED,
    BREAK,
    TOTAL_LIMIT_REACHED,
    DAILY_LIMIT_REACHED,
    OUTSIDE_WINDOW,
    EDUCATION_REQUIRED,

    // The block overlay's other reasons (app/ui/screens/BlockOverlayScreen.kt)
    NONE,
    APP_LOCKED,
    QUOTA_EXHAUSTED,
    ACTIVE_TIME_LIMIT,
    NO_INTERNET_WITHOUT_VPN,
    APP_PERMANENTLY_UNBLOCKED
}
