/*
 * Runs one purchase or subscription through Poolakey as a suspending call. After ensureConnected
 * returns, it takes the gateway's Payment via requirePayment and builds a PurchaseRequest. It then
 * hands the library's callback builder to bindPurchaseCallback together with the continuation that
 * later yields the PurchaseState. Only exceptions thrown while starting the flow are mapped here;
 * later outcomes come through bindPurchaseCallback.
 */
package app.billing

import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.exception.BazaarNotFoundException
import ir.cafebazaar.poolakey.exception.DynamicPriceNotSupportedException
import ir.cafebazaar.poolakey.request.PurchaseRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

/**
 * Ensures a connection, then starts a Poolakey purchase or subscription flow and suspends until
 * it reports back. A flow that cannot be started is thrown as a billing or payment exception.
 */
internal suspend inline fun BillingGatewayImpl.purchaseFlow(
    productId: String,
    payload: String,
    activityResultRegistry: ActivityResultRegistry,
    developerHash: String?,
    isSubscription: Boolean,
): PurchaseState = ensureConnected()
    .let { _ ->
        val instance = requirePayment()
        // developerHash may be null and is passed through unchanged.
        val request = PurchaseRequest(
            productId,
            payload,
            developerHash,
        )
        suspendCancellableCoroutine { continuation: CancellableContinuation<PurchaseState> ->
            try {
                // isSubscription picks the library entry point and is also passed to
                // bindPurchaseCallback as its flag, so the two stay in step.
                if (isSubscription) {
                    instance.subscribeProduct(activityResultRegistry, request) {
                        bindPurchaseCallback(this, continuation, true)
                    }
                } else {
                    instance.purchaseProduct(activityResultRegistry, request) {
                        bindPurchaseCallback(this, continuation, false)
                    }
                }
            } catch (e: Throwable) {
                // A missing store becomes STORE_NOT_INSTALLED, an unsupported dynamic price
                // becomes a PaymentException about discounts, and anything else becomes a generic
                // PaymentException. None of these is delivered if the continuation was already
                // resumed or cancelled.
                if (continuation.isActive) {
                    continuation.resumeWithException(
                        when (e) {
                            is BazaarNotFoundException -> BillingUnavailableException(
                                BillingAvailability.STORE_NOT_INSTALLED,
                                e,
                            )
                            is DynamicPriceNotSupportedException -> PaymentException(
                                message = "Installed Bazaar does not support discounts",
                                cause = e,
                            )
                            else -> PaymentException(
                                message = "Could not start the payment flow",
                                cause = e,
                            )
                        },
                    )
                }
            }
        }
    }
