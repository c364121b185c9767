// Stand-in for the Poolakey SDK's exceptions (see ../Payment.kt).
package ir.cafebazaar.poolakey.exception

class BazaarNotFoundException : IllegalStateException("Bazaar is not installed")

class DynamicPriceNotSupportedException : IllegalStateException("Bazaar does not support dynamic prices")
