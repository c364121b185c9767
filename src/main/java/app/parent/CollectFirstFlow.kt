/*
 * Feeds the billing store flow into FlowCollector2 with tag 0 until it ends or is cancelled.
 */
package app.parent

class CollectFirstFlow(
    private val owner: ControlsViewModel
) {
    suspend fun run() {
        owner.billing.storeFlow.collect(FlowCollector2(owner, 0))
    }
}
