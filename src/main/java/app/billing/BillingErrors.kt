/*
 * Turns a failed billing call into a BillingErrorCode: an unavailable store by its reason, I/O
 * failures as offline, an HTTP 404 as a missing product, and anything else as unknown.
 */
package app.billing

import app.children.SessionStore
import java.io.IOException
import retrofit2.HttpException

internal fun SessionStore.isSignedIn(): Boolean = hasTokens()

/** The error code a failed billing call reports. */
internal fun Throwable.errorCode(): BillingErrorCode = when (this) {
    is BillingUnavailableException -> reason.availabilityError()
    is IOException -> BillingErrorCode.OFFLINE
    is HttpException -> if (code() == 404) BillingErrorCode.PRODUCT_UNAVAILABLE else BillingErrorCode.UNKNOWN
    else -> BillingErrorCode.UNKNOWN
}

internal fun Throwable.errorMessage(): String? = message

/**
 * AVAILABLE carries no error of its own, so a failure that reports it maps to UNKNOWN, the same as
 * an unknown availability.
 */
internal fun BillingAvailability.availabilityError(): BillingErrorCode = when (this) {
    BillingAvailability.STORE_NOT_INSTALLED -> BillingErrorCode.STORE_MISSING
    BillingAvailability.BILLING_UNSUPPORTED,
    BillingAvailability.SUBSCRIPTIONS_UNSUPPORTED -> BillingErrorCode.STORE_UNSUPPORTED
    BillingAvailability.AVAILABLE,
    BillingAvailability.UNKNOWN -> BillingErrorCode.UNKNOWN
}
