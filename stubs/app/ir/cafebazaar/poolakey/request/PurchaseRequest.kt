// Stand-in for the Poolakey SDK's purchase request (see ../Payment.kt).
package ir.cafebazaar.poolakey.request

data class PurchaseRequest(val productId: String, val payload: String? = null, val dynamicPriceToken: String? = null)
