package app.model2

/**
 * How a rule treats an app. Stored by constant name in app_rules.mode, so a renamed constant no
 * longer reads back.
 */
enum class RuleMode {
    ALLOWED,
    BLOCKED,

    /** Allowed within the rule's daily limit and time windows. */
    RESTRICTED
}
