package app.feedback

private class ScreenEventCollector(
    private val screenState: FeedbackScreenState,
) {
    // Never returns: the events flow does not complete
    suspend fun collect() {
        // Same collector class as for settings, constructed with 1 rather than 0.
        screenState.events.collect(ScreenStateCollector(screenState, 1))
    }
}
