package app.billing

/** A purchase as reported by the store. */
data class StorePurchase(
    val productId: String,
    val purchaseToken: String,
    val orderId: String,
    val payload: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val originalJson: String,
    val dataSignature: String,
    val subscription: Boolean,
)
