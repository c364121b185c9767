/*
 * Value holder for one app's display label and summed usage in milliseconds.
 */
package app.reports

data class AppUsageRow(
    val packageName: String,
    val label: String,
    val totalMs: Long
) {
    override fun toString(): String =
        "AppUsageRowUi(packageName=$packageName, label=$label, totalMs=$totalMs)"
}
