/*
 * Holds a loading flag, a paired flag and a child id; the defaults describe a load in progress.
 */
package app.parent

data class ChildStatusUiState(
    val isLoading: Boolean = true,
    val isPaired: Boolean = false,
    val childId: String? = null,
)
