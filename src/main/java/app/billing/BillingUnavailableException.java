package app.billing;

// Thrown when billing cannot be used; reason holds the availability state.
public final class BillingUnavailableException extends Exception {
    public final BillingAvailability reason;

    /**
     * With no details available, the reason is UNKNOWN and there is no cause.
     */
    public BillingUnavailableException() {
        this(BillingAvailability.UNKNOWN, null);
    }

    public BillingUnavailableException(BillingAvailability reason, Throwable cause) {
        // The message shows the reason by its enum constant name.
        super("Billing is unavailable: " + reason, cause);
        this.reason = reason;
    }
}
