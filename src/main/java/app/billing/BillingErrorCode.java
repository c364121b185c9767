/*
 * Billing failure categories, from sign-in and store problems to verification and product errors.
 */
package app.billing;

public enum BillingErrorCode {
    NOT_SIGNED_IN,
    STORE_MISSING,
    STORE_UNSUPPORTED,
    OFFLINE,
    VERIFY_FAILED,
    PRODUCT_UNAVAILABLE,
    UNKNOWN
}
