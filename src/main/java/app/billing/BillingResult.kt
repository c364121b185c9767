/*
 * Three outcomes that callers branch on: new entitlements, a coded failure with an optional
 * message, or a cancellation.
 */
package app.billing

/** Outcome of a billing action that changes the entitlements. */
sealed class BillingResult<out T> {
    data class Success<out T>(val entitlements: T) : BillingResult<T>()

    data class Failed(val reason: BillingErrorCode, val message: String? = null) : BillingResult<Nothing>()

    /**
     * It carries no data, so a single instance serves every cancellation.
     */
    data object Cancelled : BillingResult<Nothing>()
}

typealias SuccessResult<T> = BillingResult.Success<T>
typealias FailedResult = BillingResult.Failed
typealias CanceledResult = BillingResult.Cancelled
