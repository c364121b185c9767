/*
 * Groups the source URLs and release list that UpdateParser builds from JSON.
 */
package app.dispatch

data class UpdateData(
    val sourceUrls: List<String>,
    val releases: List<ReleaseInfo>
)
