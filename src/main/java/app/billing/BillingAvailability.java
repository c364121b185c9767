/*
 * Billing availability states; the exception's no-argument constructor falls back to UNKNOWN.
 */
package app.billing;

public enum BillingAvailability {
  AVAILABLE,
  STORE_NOT_INSTALLED,
  BILLING_UNSUPPORTED,
  SUBSCRIPTIONS_UNSUPPORTED,
  UNKNOWN
}
