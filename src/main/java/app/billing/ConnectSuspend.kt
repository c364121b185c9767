/*
 * Turns Poolakey's callback-based connect into a suspending call on the gateway. It reuses or
 * creates the gateway's Payment instance, stores the returned connection, and resumes the caller
 * once connect reports success or failure. The gateway's payment and connection fields are shared
 * state, and both a failure and a disconnect clear connection.
 */
package app.billing

import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.config.SecurityCheck
import ir.cafebazaar.poolakey.exception.BazaarNotFoundException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Suspending wrapper over Poolakey's `connect`; creates and caches the [Payment] instance on first use. */
internal suspend inline fun BillingGatewayImpl.connectSuspend(): Unit = suspendCancellableCoroutine { continuation ->
    val config = PaymentConfiguration(SecurityCheck.Disable)
    // The Payment is created once and kept in payment, so later calls reuse it and the
    // configuration built above only matters on that first call.
    val instance = payment ?: Payment(app, config).also { payment = it }
    try {
        connection = instance.connect {
            connectionSucceed {
                // The isActive check keeps a late or repeated callback from resuming a
                // continuation that was already resumed or cancelled.
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
            // No connection exists after a failure, so drop it.
            connectionFailed { error ->
                connection = null
                if (continuation.isActive) {
                    continuation.resumeWithException(
                        BillingUnavailableException(
                            BillingAvailability.UNKNOWN,
                            error,
                        ),
                    )
                }
            }
            // A disconnect only clears connection and never touches the continuation.
            disconnected {
                connection = null
            }
        }
    } catch (e: Throwable) {
        // [BazaarNotFoundException] tells "store not installed" apart from any other reason.
        if (continuation.isActive) {
            continuation.resumeWithException(
                BillingUnavailableException(
                    if (e is BazaarNotFoundException) {
                        BillingAvailability.STORE_NOT_INSTALLED
                    } else {
                        BillingAvailability.BILLING_UNSUPPORTED
                    },
                    e,
                ),
            )
        }
    }
}
