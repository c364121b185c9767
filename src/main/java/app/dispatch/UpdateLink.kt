package app.dispatch

/**
 * One download link of a release in the update manifest (downloadUrls[]). UpdateParser fills
 * missing strings with "" and an unknown market type with Direct.
 */
data class UpdateLink(
    val sourceName: String,
    val imageBtnUrl: String,
    val url: String,
    val apkMarketType: AppCategoryFilter
)
