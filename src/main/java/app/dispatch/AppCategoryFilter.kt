package app.dispatch

/** Where a download link of the update manifest leads (its apkMarketType). */
enum class AppCategoryFilter {
    /** The APK file itself. */
    Direct
}
