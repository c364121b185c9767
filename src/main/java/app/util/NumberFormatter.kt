package app.util

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import java.net.URI
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import ui.parent.billing.BillingViewModel
import ui.parent.billing.ManageSubscriptionScreen

/** Numbers shown to the user in the locale's own digits, and the reverse for typed input. */
object NumberFormatter {

    /** Grouped whole number in the locale's digits: 1234 in "fa" is "۱٬۲۳۴". */
    fun format(value: Number, locale: Locale): String = NumberFormat.getIntegerInstance(locale).format(value)

    fun formatNumber(value: Int, locale: Locale): String = format(value, locale)

    fun isPersian(locale: Locale): Boolean = locale.language == "fa"

    /** True when the locale writes digits other than ASCII 0-9 (Persian and Arabic do). */
    fun usesLocalDigits(locale: Locale): Boolean = DecimalFormatSymbols.getInstance(locale).zeroDigit != '0'

    /** Persian (U+06F0-06F9) and Arabic-Indic (U+0660-0669) digits become ASCII; the rest stays. */
    fun normalizeDigits(text: String): String = buildString(text.length) {
        for (c in text) {
            append(
                when (c) {
                    in '\u06F0'..'\u06F9' -> '0' + (c - '\u06F0')
                    in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
                    else -> c
                },
            )
        }
    }

    /** Typed code reduced to its digits, local digits counted as digits: "۱۲-3 4" gives "1234". */
    fun sanitize(text: String): String = normalizeDigits(text).filter { it in '0'..'9' }

    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** An absolute http or https address with a host. */
    fun isValidUrl(url: String): Boolean = runCatching {
        val uri = URI(url.trim())
        (uri.scheme.equals("http", ignoreCase = true) || uri.scheme.equals("https", ignoreCase = true)) && !uri.host.isNullOrBlank()
    }.getOrDefault(false)

    /** The settings/billing/manage route (manage subscription); a null [vm] takes the route's own. */
    @JvmStatic
    @Composable
    fun content(onBack: () -> Unit, onOpenPaywall: () -> Unit, vm: BillingViewModel?) =
        ManageSubscriptionScreen(onBack, onOpenPaywall, vm ?: hiltViewModel())
}
