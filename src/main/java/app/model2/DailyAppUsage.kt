/*
 * Total milliseconds that one package was used on the day named by dateKey.
 */
package app.model2

data class DailyAppUsage(
    val dateKey: String,
    val packageName: String,
    val totalMs: Long
)
