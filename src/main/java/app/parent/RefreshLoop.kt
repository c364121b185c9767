package app.parent

/** Re-checks the pin guard against the current wall-clock time. */
private class RefreshLoop(private val owner: GlobalRulesViewModel) {
    suspend operator fun invoke() {
        // Time is read on each call so the recheck uses the current moment.
        val now = System.currentTimeMillis()
        owner.pinGuard.recheck(now)
    }
}
