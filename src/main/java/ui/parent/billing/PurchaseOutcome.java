/*
 * Fourteen constants naming outcomes of purchase, restore and renewal flows; declaration order
 * fixes each ordinal.
 */
package ui.parent.billing;

public enum PurchaseOutcome {
    PURCHASED, CANCELED, FAILED, VERIFY_FAILED, STORE_MISSING, STORE_UNSUPPORTED,
    OFFLINE, NOT_SIGNED_IN, PRODUCT_UNAVAILABLE, RESTORED, RESTORE_NONE, RESTORE_FAILED,
    RENEWAL_CANCELED, UNKNOWN
}
