package launcher

/** What a launcher tile allows now: [Available] (with its minutes) or [Blocked] (with the reason). */
sealed class AppStateUi
