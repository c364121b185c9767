package app.parent

internal data class SetupHealthUiState(
    val snapshot: Map<String, Boolean>,
) {
    /**
     * Keys mapped to false, in the map's iteration order. The list is empty when every key is true
     * or the map is empty.
     */
    fun incomplete(): List<String> = snapshot.filterValues { !it }.keys.toList()
}
