package onboarding

/**
 * Wizard steps in the order they are shown. PAIRING is visited on a child device only; the steps
 * from USAGE to NOTIFICATIONS each ask for one permission, and SUMMARY ends the wizard.
 */
enum class OnboardingStep {
    WELCOME,
    PIN,
    PROFILE,
    APPS,
    PAIRING,
    USAGE,
    ACCESSIBILITY,
    OVERLAY,
    DEVICE_ADMIN,
    DEFAULT_HOME,
    BATTERY_OPTIMIZATION,
    NOTIFICATIONS,
    SUMMARY,
}
