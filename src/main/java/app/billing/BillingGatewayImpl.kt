/*
 * Wraps Poolakey's callback API in suspend functions: each public call first makes sure there is a
 * connection, takes the Payment, then suspends on a cancellable continuation that a store callback
 * resumes. Connecting is serialized by a mutex and bounded by a timeout. A missing connection or
 * Payment surfaces as BillingUnavailableException, which checkStoreStatus turns into an
 * availability value. Store purchases become StorePurchase, with the subscription flag set by the
 * list or purchase flow that produced them.
 */
package app.billing

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.Connection
import ir.cafebazaar.poolakey.ConnectionState
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ir.cafebazaar.poolakey.entity.PurchaseState as StoreState

/** [BillingGateway] over Cafe Bazaar's Poolakey SDK; one connection, made on first use. */
class BillingGatewayImpl(val app: Context) : BillingGateway {
    /**
     * Read through requirePayment, which throws BillingUnavailableException while this is null.
     */
    var payment: Payment? = null
    /**
     * ensureConnected treats only the Connected state as usable; null or any other state starts a
     * new attempt.
     */
    var connection: Connection? = null
    private val mutex = Mutex()

    internal suspend fun ensureConnected() {
        if (connection?.state == ConnectionState.Connected) return
        // The state is checked again inside the lock, so coroutines that waited here while another
        // one connected return without connecting a second time.
        mutex.withLock {
            if (connection?.state == ConnectionState.Connected) return
            // The result is null after 20 seconds, and a null or false result becomes
            // BillingUnavailableException.
            val connected = withTimeoutOrNull(CONNECTION_TIMEOUT_MILLIS) { startConnectionJob() }
            if (connected != true) throw BillingUnavailableException()
        }
    }

    internal fun requirePayment(): Payment = payment ?: throw BillingUnavailableException()

    /** Forwards the end of a purchase flow to [continuation]. */
    internal fun bindPurchaseCallback(
        callback: PurchaseCallback,
        continuation: CancellableContinuation<PurchaseState>,
        subscription: Boolean,
    ) = callback.run {
        // Every branch checks isActive first, because resuming a continuation that was already
        // resumed throws, and a cancelled one has no caller waiting.
        purchaseSucceed { info -> if (continuation.isActive) continuation.resume(info.toStorePurchase(subscription)) }
        purchaseCanceled { if (continuation.isActive) continuation.resumeWithException(PurchaseCancelledException()) }
        purchaseFailed { error ->
            if (continuation.isActive) continuation.resumeWithException(PaymentException("Purchase failed", error))
        }
        failedToBeginFlow { error ->
            if (continuation.isActive) {
                continuation.resumeWithException(PaymentException("Could not start the payment flow", error))
            }
        }
    }

    override suspend fun checkStoreStatus(): BillingAvailability = try {
        ensureConnected()
        BillingAvailability.AVAILABLE
    } catch (e: BillingUnavailableException) {
        // Only BillingUnavailableException becomes a status; any other exception from connecting
        // propagates.
        e.reason
    }

    override suspend fun getSkuDetails(inAppSkus: List<String>, subscriptionSkus: List<String>): Map<String, String> {
        ensureConnected()
        val payment = requirePayment()
        // An empty list skips the store call and gives an empty map.
        val inApp = if (inAppSkus.isEmpty()) emptyMap() else suspendCancellableCoroutine { continuation ->
            payment.getInAppSkuDetails(inAppSkus, inAppSkuDetailsCallback(continuation))
        }
        val subs = if (subscriptionSkus.isEmpty()) emptyMap() else suspendCancellableCoroutine { continuation ->
            payment.getSubscriptionSkuDetails(subscriptionSkus, subscriptionSkuDetailsCallback(continuation))
        }
        // With the plus operator, a SKU present in both maps keeps the subscription entry: in-app
        // {a: p1} and subscription {a: p2} give {a: p2's price}.
        return (inApp + subs).mapValues { it.value.price }
    }

    override suspend fun checkTrialSubscription(): Boolean? {
        ensureConnected()
        val payment = requirePayment()
        return suspendCancellableCoroutine { continuation ->
            payment.checkTrialSubscription(trialSubscriptionCallback(continuation))
        }
    }

    override suspend fun startPurchase(
        registry: ActivityResultRegistry,
        productId: String,
        payload: String,
        dynamicPriceToken: String?,
        subscription: Boolean,
    ): StorePurchase = purchaseFlow(productId, payload, registry, dynamicPriceToken, subscription)

    override suspend fun getPurchasedProducts(): List<StorePurchase> {
        ensureConnected()
        val payment = requirePayment()
        // Products from this list are marked as one-time purchases, and those from
        // getSubscribedProducts as subscriptions.
        return suspendCancellableCoroutine { continuation ->
            payment.getPurchasedProducts(purchasedProductsCallback(continuation))
        }.map { it.toStorePurchase(subscription = false) }
    }

    override suspend fun getSubscribedProducts(): List<StorePurchase> {
        ensureConnected()
        val payment = requirePayment()
        return suspendCancellableCoroutine { continuation ->
            payment.getSubscribedProducts(subscribedProductsCallback(continuation))
        }.map { it.toStorePurchase(subscription = true) }
    }

    /**
     * toStorePurchase maps every store state other than PURCHASED to 1, so any purchase that is
     * not in the purchased state reports 1.
     */
    private companion object {
        const val CONNECTION_TIMEOUT_MILLIS = 20_000L

        // 0 = purchased, 1 = refunded, the codes the backend takes as purchaseState.
        fun PurchaseInfo.toStorePurchase(subscription: Boolean) = StorePurchase(
            productId = productId,
            purchaseToken = purchaseToken,
            orderId = orderId,
            payload = payload,
            purchaseTime = purchaseTime,
            purchaseState = if (purchaseState == StoreState.PURCHASED) 0 else 1,
            originalJson = originalJson,
            dataSignature = dataSignature,
            subscription = subscription,
        )
    }
}
