package app.util2

import androidx.compose.runtime.Composable
import okhttp3.HttpUrl

/**
 * The helpers of this package as its callers name them, `AppHelpers.x(...)` from Kotlin and Java
 * alike: each forwards to the top-level function of the same name in AppHelpers.kt.
 */
object AppHelpers {
    @JvmStatic
    @Composable
    fun billingCopy(copy: Map<String, String>, key: String, fallbackRes: Int): String =
        app.util2.billingCopy(copy, key, fallbackRes)

    @JvmStatic
    @Composable
    fun isCompactHeight(): Boolean = app.util2.isCompactHeight()

    @JvmStatic
    fun tierBadgeRes(tier: String?): Int? = app.util2.tierBadgeRes(tier)

    /** A plan tier's name (silver, gold, platinum: the badge's text); `null` for any other tier. */
    @JvmStatic
    fun tierLabelRes(tier: String?): Int? = app.util2.tierBadgeRes(tier)

    @JvmStatic
    fun parseUrlPath(raw: String): String? = app.util2.parseUrlPath(raw)

    @JvmStatic
    fun resolveRequestUrl(requestUrl: HttpUrl, baseUrl: String): HttpUrl = app.util2.resolveRequestUrl(requestUrl, baseUrl)

    @JvmStatic
    fun compareNullable(left: Comparable<Any>?, right: Comparable<Any>?): Int = app.util2.compareNullable(left, right)

    @JvmStatic
    fun requireNonNullSet(clazz: Class<*>, obj: Any?) = app.util2.requireNonNullSet(clazz, obj)
}
