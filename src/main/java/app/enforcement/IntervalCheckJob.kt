/*
 * Asks the coordinator's usage repository to load rangeStart through rangeEnd.
 */
package app.enforcement

internal suspend fun intervalCheckJob(coordinator: BlockController, rangeStart: Long, rangeEnd: Long) {
    coordinator.usageRepository.loadRange(rangeStart, rangeEnd)
}
