/*
 * Immutable bundle of appearance, warning, strictness, limit and backend settings, with companion
 * defaults for backend URLs and weekend days.
 */
package app.model2

data class AppSettings(
    val language: AppearanceState,
    val theme: Theme,
    val rolloverHour: Int,
    val warningsEnabled: Boolean,
    val soundsEnabled: Boolean,
    val strictness: BehaviourOption,
    val allRestrictionsDisabled: Boolean,
    val newAppsAllowedByDefault: Boolean,
    val showRemainingTimeInLauncher: Boolean,
    val calendarType: CalendarType,
    val defaultPerAppLimitMinutes: Int?,
    val perAppLimitsEnabled: Boolean,
    val backendUrl: String,
    val weekendDays: Set<Int>
) {
    companion object {
        /**
         * Preset backend addresses; the backendUrl field is a plain String that this class never
         * checks against the set.
         */
        val defaultBackendUrls: Set<String> = setOf(
            "http://203.0.113.10:44443",
            "http://backend.example:44443"
        )
        /**
         * Default weekend day numbers, kept apart from each instance's own weekendDays value.
         */
        val defaultWeekendDays: Set<Int> = setOf(6, 7)
    }
}
