/*
 * Package name, display label and system flag for one installed app.
 */
package app.model2

data class InstalledApp(
    val packageName: String,
    val label: String,
    val isSystem: Boolean
)
