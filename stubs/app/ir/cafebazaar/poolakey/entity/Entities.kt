// Stand-in for the Poolakey SDK's entities (see ../Payment.kt).
package ir.cafebazaar.poolakey.entity

enum class PurchaseState { PURCHASED, REFUNDED }

data class PurchaseInfo(
    val orderId: String,
    val purchaseToken: String,
    val payload: String,
    val packageName: String,
    val purchaseState: PurchaseState,
    val purchaseTime: Long,
    val productId: String,
    val originalJson: String,
    val dataSignature: String,
)

data class SkuDetails(val sku: String, val type: String, val price: String, val title: String, val description: String)

data class TrialSubscriptionInfo(val isAvailable: Boolean, val trialPeriodDays: Int)
