/*
 * Creates each SemaphoreSegment from an id and previous segment, always passing 0 third; the
 * companion exposes one shared instance.
 */
package app.sync2

internal class SegmentFactory : Function2<Long, SemaphoreSegment?, SemaphoreSegment?> {
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment?,
    ): SemaphoreSegment? = SemaphoreSegment(id, prev, 0)

    companion object {
        val instance = SegmentFactory()
    }
}
