/*
 * Feeds the observed profiles flow into FlowCollector2 with tag 1 until it ends or is cancelled.
 */
package app.parent

class CollectSecondFlow(
    private val owner: ControlsViewModel
) {
    suspend fun run() {
        owner.profilesRepo.observeProfiles().collect(FlowCollector2(owner, 1))
    }
}
