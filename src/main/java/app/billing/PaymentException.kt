package app.billing

/** A payment or store call that failed. */
open class PaymentException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** The user left the store's purchase flow without paying. */
class PurchaseCancelledException : PaymentException("Purchase canceled")
