/*
 * Maps billing outcomes to text in two steps: fromReason turns a BillingErrorCode into a
 * BillingMessage, and billingMessageRes turns a message into a string resource. Both are when
 * expressions without an else branch, so a new constant in either enum must be mapped before the
 * code compiles again.
 */
package ui.parent.billing

import app.billing.BillingErrorCode
import com.dramenia.hooshyarak.R

/** The name [BillingUiState] gives the billing message. */
typealias AppCategoryFilter = BillingMessage

/** The name the billing view model and its jobs give the message mapper. */
typealias RememberBlockState = BillingMessage

/** A one-off message the billing screens show after an action. */
enum class BillingMessage {
    /**
     * PURCHASED through RENEWAL_CANCELED report an action's own result; the remaining constants
     * mirror BillingErrorCode.
     */
    PURCHASED,
    CANCELED,
    RESTORED,
    RESTORE_NONE,
    RENEWAL_CANCELED,
    NOT_SIGNED_IN,
    STORE_MISSING,
    STORE_UNSUPPORTED,
    OFFLINE,
    VERIFY_FAILED,
    PRODUCT_UNAVAILABLE,
    ERROR;

    companion object {
        /**
         * Each code maps to the message of the same name, except UNKNOWN, which becomes ERROR.
         */
        fun fromReason(reason: BillingErrorCode): BillingMessage = when (reason) {
            BillingErrorCode.NOT_SIGNED_IN -> NOT_SIGNED_IN
            BillingErrorCode.STORE_MISSING -> STORE_MISSING
            BillingErrorCode.STORE_UNSUPPORTED -> STORE_UNSUPPORTED
            BillingErrorCode.OFFLINE -> OFFLINE
            BillingErrorCode.VERIFY_FAILED -> VERIFY_FAILED
            BillingErrorCode.PRODUCT_UNAVAILABLE -> PRODUCT_UNAVAILABLE
            BillingErrorCode.UNKNOWN -> ERROR
        }
    }
}

/** The text shown for [message]. */
fun billingMessageRes(message: BillingMessage): Int = when (message) {
    BillingMessage.PURCHASED -> R.string.billing_msg_purchased
    BillingMessage.CANCELED -> R.string.billing_msg_canceled
    BillingMessage.RESTORED -> R.string.billing_msg_restored
    BillingMessage.RESTORE_NONE -> R.string.billing_msg_restore_none
    BillingMessage.RENEWAL_CANCELED -> R.string.billing_msg_renewal_canceled
    // Some resource names differ from the message names: NOT_SIGNED_IN shows the sign-in-required
    // text, and OFFLINE shows the network-error text.
    BillingMessage.NOT_SIGNED_IN -> R.string.billing_sign_in_required
    BillingMessage.STORE_MISSING -> R.string.billing_msg_store_missing
    BillingMessage.STORE_UNSUPPORTED -> R.string.billing_msg_store_unavailable
    BillingMessage.OFFLINE -> R.string.billing_msg_network_error
    BillingMessage.VERIFY_FAILED -> R.string.billing_msg_verify_failed
    BillingMessage.PRODUCT_UNAVAILABLE -> R.string.billing_msg_product_not_found
    BillingMessage.ERROR -> R.string.billing_msg_unknown_error
}
