/*
 * Holds one launcher entry: its package name, display label and launch state.
 */
package launcher


data class LauncherAppItem(
    val packageName: String,
    val label: String,
    val state: AppStateUi,
)
