/*
 * Declares the sealed purchase result type and its failure case, which carries an optional detail
 * string.
 */
package app.billing

sealed interface PurchaseResult

data class Failed(val reason: BillingErrorCode, val detail: String? = null) : PurchaseResult
