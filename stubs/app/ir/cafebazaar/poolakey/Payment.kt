// Stand-in for Cafe Bazaar's billing SDK (Poolakey), which no package registry serves. It holds only
// the members the app calls. It answers UNPAID: the market is present and connects, but it knows no
// products and no purchases, and every purchase flow ends without a payment (canceled). Tests alone
// may install another Market (see Payment.market) to have a purchase reported as paid.
package ir.cafebazaar.poolakey

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.callback.CheckTrialSubscriptionCallback
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.GetSkuDetailsCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.TrialSubscriptionInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest

/** What the stand-in market answers. */
interface Market {
    /** The purchase the market records for [request], or null when nothing was paid. */
    fun pay(request: PurchaseRequest, subscription: Boolean): PurchaseInfo?

    /** The market's recorded purchases of one kind. */
    fun purchases(subscription: Boolean): List<PurchaseInfo>
}

/** The default market: no purchases, nothing is ever paid. */
object UnpaidMarket : Market {
    override fun pay(request: PurchaseRequest, subscription: Boolean): PurchaseInfo? = null
    override fun purchases(subscription: Boolean): List<PurchaseInfo> = emptyList()
}

sealed class ConnectionState {
    object Connected : ConnectionState()
    object Disconnected : ConnectionState()
}

class Connection internal constructor() {
    var state: ConnectionState = ConnectionState.Connected
        internal set

    fun disconnect() {
        state = ConnectionState.Disconnected
    }
}

@Suppress("UNUSED_PARAMETER")
class Payment(context: Context, config: PaymentConfiguration) {

    fun connect(callback: ConnectionCallback.() -> Unit): Connection {
        val connection = Connection()
        ConnectionCallback().apply(callback).connectionSucceed()
        return connection
    }

    fun purchaseProduct(registry: ActivityResultRegistry, request: PurchaseRequest, callback: PurchaseCallback.() -> Unit) =
        purchase(request, false, callback)

    fun subscribeProduct(registry: ActivityResultRegistry, request: PurchaseRequest, callback: PurchaseCallback.() -> Unit) =
        purchase(request, true, callback)

    private fun purchase(request: PurchaseRequest, subscription: Boolean, callback: PurchaseCallback.() -> Unit) {
        val callbacks = PurchaseCallback().apply(callback)
        callbacks.purchaseFlowBegan()
        val paid = market.pay(request, subscription)
        if (paid == null) callbacks.purchaseCanceled() else callbacks.purchaseSucceed(paid)
    }

    fun getPurchasedProducts(callback: PurchaseQueryCallback.() -> Unit) =
        PurchaseQueryCallback().apply(callback).querySucceed(market.purchases(false))

    fun getSubscribedProducts(callback: PurchaseQueryCallback.() -> Unit) =
        PurchaseQueryCallback().apply(callback).querySucceed(market.purchases(true))

    // The stand-in market lists no products, so no store prices are known.
    fun getInAppSkuDetails(skuIds: List<String>, callback: GetSkuDetailsCallback.() -> Unit) =
        GetSkuDetailsCallback().apply(callback).getSkuDetailsSucceed(emptyList())

    fun getSubscriptionSkuDetails(skuIds: List<String>, callback: GetSkuDetailsCallback.() -> Unit) =
        GetSkuDetailsCallback().apply(callback).getSkuDetailsSucceed(emptyList())

    fun checkTrialSubscription(callback: CheckTrialSubscriptionCallback.() -> Unit) =
        CheckTrialSubscriptionCallback().apply(callback).checkTrialSubscriptionSucceed(TrialSubscriptionInfo(false, 0))

    companion object {
        /** The market every Payment asks; [UnpaidMarket] unless a test installs another. */
        @JvmStatic
        var market: Market = UnpaidMarket
    }
}
