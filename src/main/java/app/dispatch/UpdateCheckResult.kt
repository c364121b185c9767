package app.dispatch

/** The outcome of one UpdateChecker.check run, as ThrottledCheckJob handles it. */
sealed interface UpdateCheckResult {
    /** No newer release, or no usable source. */
    data object UpToDate : UpdateCheckResult

    /** Every source failed; the next check comes after five minutes. */
    data object Failed : UpdateCheckResult

    data class Available(val info: UpdateInfo) : UpdateCheckResult
}
