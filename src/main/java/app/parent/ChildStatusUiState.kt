package app.parent

/**
 * The defaults describe a check still in progress with no child paired.
 */
data class ChildStatusUiState(
    val checking: Boolean = true,
    val paired: Boolean = false,
    val childId: String? = null,
)
