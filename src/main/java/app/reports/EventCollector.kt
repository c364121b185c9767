/*
 * Relays each billing event message into the view model's UI event stream.
 */
package app.reports

internal class EventCollector(private val viewModel: AppUsageViewModel) {

    suspend fun collect() {
        viewModel.billing.eventsFlow.collect { msg ->
            viewModel.uiEvents.emit(msg)
        }
    }
}
