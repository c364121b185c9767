package app.dispatch

/** The state of the update check as a screen sees it. */
sealed interface UpdateState
