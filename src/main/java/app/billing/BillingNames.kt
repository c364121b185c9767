package app.billing

// The same classes under the names some billing files (and app/theme/ActionLambda.kt) use.
typealias PlanDetails = ActivePlan
typealias ProductDetails = StoreSkuDetails
typealias PurchaseState = StorePurchase

/** A snapshot limit's value as an Int, or null when it is not a whole number. */
internal val kotlinx.serialization.json.JsonElement.intOrNull: Int?
    get() = (this as? kotlinx.serialization.json.JsonPrimitive)?.content?.toIntOrNull()
typealias PurchaseException = PaymentException
