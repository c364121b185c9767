/*
 * One labelled bar with its total in milliseconds; toString prints it as DayBarUi.
 */
package app.reports

data class DayBar(
    val label: String,
    val totalMs: Long
) {
    override fun toString(): String = "DayBarUi(label=$label, totalMs=$totalMs)"
}
