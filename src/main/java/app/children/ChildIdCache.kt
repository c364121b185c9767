/*
 * Maps server child ID strings to process-local Long indexes, starting at 1, in both directions
 * under one lock. New indexes come only from getOrAssignIndex, and clear resets numbering.
 */
package app.children

object ChildIdCache {
  private val indexToChildId = LinkedHashMap<Long, String>()
  private val childIdToIndex = LinkedHashMap<String, Long>()
  private var nextIndex = 1L

  @Synchronized
  fun clear() {
    indexToChildId.clear()
    childIdToIndex.clear()
    nextIndex = 1L
  }

  @Synchronized
  fun getOrAssignIndex(childId: String): Long {
    childIdToIndex[childId]?.let { return it }
    val idx = nextIndex++
    indexToChildId[idx] = childId
    childIdToIndex[childId] = idx
    return idx
  }

  @Synchronized
  fun indexForChildId(childId: String): Long? = childIdToIndex[childId]

  @Synchronized
  fun childIdForIndex(index: Long): String {
    // Throws IllegalStateException for an index not assigned since the last clear.
    return indexToChildId[index]
      ?: error("Unknown child index $index — refresh the children list first")
  }
}
