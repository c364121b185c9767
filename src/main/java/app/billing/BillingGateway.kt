package app.billing

import androidx.activity.result.ActivityResultRegistry

/** The app store's billing service, as [BillingRepository] uses it. */
interface BillingGateway {
    suspend fun checkStoreStatus(): BillingAvailability

    /** Store prices by SKU; SKUs the store doesn't know are left out. */
    suspend fun getSkuDetails(inAppSkus: List<String>, subscriptionSkus: List<String>): Map<String, String>

    /** Whether a trial subscription is available, or `null` when the store can't tell. */
    suspend fun checkTrialSubscription(): Boolean?

    /**
     * Runs the store's purchase flow and returns the purchase. Throws [PurchaseCancelledException]
     * when the user leaves it without paying, [BillingUnavailableException] or [PaymentException].
     */
    suspend fun startPurchase(
        registry: ActivityResultRegistry,
        productId: String,
        payload: String,
        dynamicPriceToken: String?,
        subscription: Boolean,
    ): StorePurchase

    suspend fun getPurchasedProducts(): List<StorePurchase>

    suspend fun getSubscribedProducts(): List<StorePurchase>
}
