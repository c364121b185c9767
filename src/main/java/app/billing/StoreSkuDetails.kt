package app.billing

/** Catalog row for a purchasable product. */
data class StoreSkuDetails(
    val sku: String,
    val price: String,
    val title: String,
    val description: String,
)
