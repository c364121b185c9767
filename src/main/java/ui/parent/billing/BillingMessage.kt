package ui.parent.billing

import app.billing.BillingErrorCode

/** The name [BillingUiState] gives the billing message. */
typealias AppCategoryFilter = BillingMessage

/** A one-off message the billing screens show after an action. */
enum class BillingMessage {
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
