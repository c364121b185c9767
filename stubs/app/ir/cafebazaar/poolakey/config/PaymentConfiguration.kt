// Stand-in for the Poolakey SDK's payment configuration (see ../Payment.kt).
package ir.cafebazaar.poolakey.config

sealed class SecurityCheck {
    object Disable : SecurityCheck()
}

class PaymentConfiguration(val localSecurityCheck: SecurityCheck)
