package ui.parent.overrides

/** How long "pause limits" lasts (ScheduledPauseAction). */
enum class PauseChoice { ONE_HOUR, TWO_HOURS, UNTIL_ROLLOVER }
