/*
 * Successful purchase result carrying the entitlements granted by the store.
 */
package app.billing

data class Success(val entitlements: Entitlements) : PurchaseResult
