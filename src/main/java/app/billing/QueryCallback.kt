/*
 * Adapts Poolakey's query callbacks to coroutine continuations. Each builder returns a receiver
 * lambda for the library. It registers a success handler that resumes with the converted result
 * and a failure handler that resumes with a PaymentException wrapping the library error. Every
 * handler checks isActive first, so a cancelled or already resumed continuation is left alone.
 * QueryCallback differs: it is a plain (Throwable?) -> Unit that resumes with Unit whatever its
 * argument.
 */
package app.billing

import ir.cafebazaar.poolakey.callback.CheckTrialSubscriptionCallback
import ir.cafebazaar.poolakey.callback.GetSkuDetailsCallback
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.SkuDetails
import ir.cafebazaar.poolakey.entity.TrialSubscriptionInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes [continuation] with `Unit` when invoked, whatever the cause. */
internal class QueryCallback(
    private val continuation: CancellableContinuation<Unit>,
) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored, so even a failure or cancellation cause leads to a normal Unit
     * resume, and unlike the builders below there is no isActive check.
     */
    override fun invoke(throwable: Throwable?) {
        continuation.resume(Unit)
    }
}

/** Forwards the outcome of a purchased-products query to [continuation]. */
internal fun purchasedProductsCallback(
    continuation: CancellableContinuation<List<PurchaseInfo>>,
): PurchaseQueryCallback.() -> Unit = {
    querySucceed { list ->
        if (continuation.isActive) {
            // toList copies the library's list into a new list before handing it on; an empty
            // result resumes with an empty list.
            continuation.resume(list.toList())
        }
    }
    queryFailed { error ->
        if (continuation.isActive) {
            continuation.resumeWithException(PaymentException(message = "Query failed", cause = error))
        }
    }
}

/** Forwards in-app SKU details to [continuation], keyed by SKU. */
internal fun inAppSkuDetailsCallback(
    continuation: CancellableContinuation<Map<String, ProductDetails>>,
): GetSkuDetailsCallback.() -> Unit = {
    getSkuDetailsSucceed { list: List<SkuDetails> ->
        if (continuation.isActive) {
            // associateBy keeps the last entry for a repeated SKU, so two details with the same
            // sku leave only the second in the map, and an empty list gives an empty map.
            continuation.resume(
                list.associateBy({ it.sku }, { ProductDetails(it.sku, it.price, it.title, it.description) }),
            )
        }
    }
    getSkuDetailsFailed { error ->
        if (continuation.isActive) {
            continuation.resumeWithException(PaymentException(message = "SKU query failed", cause = error))
        }
    }
}

/** Forwards subscription SKU details to [continuation], keyed by SKU. */
internal fun subscriptionSkuDetailsCallback(
    continuation: CancellableContinuation<Map<String, ProductDetails>>,
): GetSkuDetailsCallback.() -> Unit = {
    getSkuDetailsSucceed { list: List<SkuDetails> ->
        if (continuation.isActive) {
            // Same conversion as inAppSkuDetailsCallback, including last-wins on duplicate SKUs.
            continuation.resume(
                list.associateBy({ it.sku }, { ProductDetails(it.sku, it.price, it.title, it.description) }),
            )
        }
    }
    getSkuDetailsFailed { error ->
        if (continuation.isActive) {
            continuation.resumeWithException(PaymentException(message = "SKU query failed", cause = error))
        }
    }
}

/** Forwards the outcome of a subscribed-products query to [continuation]. */
internal fun subscribedProductsCallback(
    continuation: CancellableContinuation<List<PurchaseInfo>>,
): PurchaseQueryCallback.() -> Unit = {
    querySucceed { list ->
        if (continuation.isActive) {
            continuation.resume(list.toList())
        }
    }
    queryFailed { error ->
        if (continuation.isActive) {
            continuation.resumeWithException(PaymentException(message = "Query failed", cause = error))
        }
    }
}

/** Forwards whether a trial subscription is available to [continuation]. */
internal fun trialSubscriptionCallback(
    continuation: CancellableContinuation<Boolean>,
): CheckTrialSubscriptionCallback.() -> Unit = {
    checkTrialSubscriptionSucceed { info: TrialSubscriptionInfo ->
        if (continuation.isActive) {
            // Only the availability flag of TrialSubscriptionInfo is kept; the rest of the info is
            // dropped.
            continuation.resume(info.isAvailable)
        }
    }
    checkTrialSubscriptionFailed { error ->
        if (continuation.isActive) {
            continuation.resumeWithException(PaymentException(message = "Trial check failed", cause = error))
        }
    }
}
