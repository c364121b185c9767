/*
 * Implements BillingGateway over the Poolakey payment library, turning its callback-style calls
 * into suspending functions with suspendCancellableCoroutine. The query methods first check that a
 * store package is installed. They then call ensureConnected, which serialises connection attempts
 * behind a mutex with a 20-second timeout, and read the shared payment field. Purchases run on the
 * main dispatcher, and registerCallbacks turns their outcomes into Success or Failed results.
 * Store purchase records are mapped to StorePurchase, and SKU detail lookups are merged into one
 * map keyed by SKU.
 */
package app.billing

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.Connection
import ir.cafebazaar.poolakey.ConnectionState
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.PurchaseState
import ir.cafebazaar.poolakey.entity.SkuDetails
import ir.cafebazaar.poolakey.exception.BazaarNotFoundException
import ir.cafebazaar.poolakey.exception.IAPNotSupportedException
import ir.cafebazaar.poolakey.exception.SubsNotSupportedException
import ir.cafebazaar.poolakey.request.PurchaseRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PaymentClient(
	val context: Context
) : BillingGateway {
	/**
	 * ensureConnected only reads this field's state to decide whether a new connection is needed,
	 * and nothing in this class assigns it.
	 */
	var connection: Connection? = null

	/**
	 * Every store call goes through getPayment, which throws BillingUnavailableException while
	 * this is null.
	 */
	var payment: Payment? = null

	/**
	 * Lets only one caller at a time run a connection attempt.
	 */
	private val mutex = kotlinx.coroutines.sync.Mutex()

	/**
	 * Errors are logged and classified rather than propagated. A connection timeout surfaces as
	 * BillingUnavailableException and falls to the else branch, giving UNKNOWN.
	 */
	override suspend fun checkStoreStatus(): BillingAvailability {
		return try {
			// Returns here without ever connecting when no listed store package is found.
			if (!hasBazaarInstalled()) return BillingAvailability.STORE_NOT_INSTALLED
			ensureConnected()
			BillingAvailability.AVAILABLE
		} catch (throwable: Throwable) {
			Timber.w(throwable)
			when (throwable) {
				is BazaarNotFoundException -> BillingAvailability.STORE_NOT_INSTALLED
				is IAPNotSupportedException -> BillingAvailability.BILLING_UNSUPPORTED
				is SubsNotSupportedException -> BillingAvailability.SUBSCRIPTIONS_UNSUPPORTED
				else -> BillingAvailability.UNKNOWN
			}
		}
	}

	private suspend fun ensureConnected() {
		// This unlocked check skips the mutex in the common connected case. The second check
		// inside the lock stops a caller that waited from reconnecting after another caller has
		// already succeeded.
		if (connection?.state == ConnectionState.Connected) return

		mutex.withLock {
			if (connection?.state == ConnectionState.Connected) return@withLock

			// withTimeoutOrNull yields null once 20 000 ms pass, so the check below treats a
			// timeout and a false result the same way.
			val connected = withTimeoutOrNull(CONNECTION_TIMEOUT_MILLIS) {
				StartConnectionJob(this@PaymentClient)
			}

			if (connected != true) {
				throw BillingUnavailableException()
			}
		}
	}

	private fun hasBazaarInstalled(): Boolean {
		// getPackageInfo throws when a package is absent, and runCatching turns that into false.
		// any stops at the first installed package.
		return BAZAAR_PACKAGES.any { packageName ->
			runCatching {
				context.packageManager.getPackageInfo(packageName, 0)
			}.isSuccess
		}
	}

	override suspend fun startPurchase(
		registry: ActivityResultRegistry,
		sku: String,
		payload: String,
		offerToken: String?,
		isSubscription: Boolean
	): PurchaseResult {
		// The purchase request is built and registered with the ActivityResultRegistry on
		// Dispatchers.Main. The coroutine stays suspended until a callback wired by
		// registerCallbacks resumes it.
		return withContext(Dispatchers.Main) {
			suspendCancellableCoroutine { cont ->
				val request = PurchaseRequest(
					productId = sku,
					payload = payload,
					dynamicPriceToken = offerToken
				)
				// Subscriptions and one-time products use separate Payment entry points but share
				// the same callback wiring. offerToken becomes the dynamic price token and may be
				// null.
				if (isSubscription) {
					getPayment().subscribeProduct(registry, request) {
						registerCallbacks(this@PaymentClient, this, cont, isSubscription)
					}
				} else {
					getPayment().purchaseProduct(registry, request) {
						registerCallbacks(this@PaymentClient, this, cont, isSubscription)
					}
				}
			}
		}
	}

	override suspend fun getPurchasedProducts(): List<StorePurchase> {
		// Returns an empty list without connecting when no store is installed. Query failures are
		// rethrown to the caller, unlike in getSkuDetails.
		if (!hasBazaarInstalled()) return emptyList()
		ensureConnected()
		val payment = getPayment()
		return suspendCancellableCoroutine<List<PurchaseInfo>> { cont ->
			payment.getPurchasedProducts {
				querySucceed { purchases -> cont.resume(purchases) }
				queryFailed { throwable -> cont.resumeWithException(throwable) }
			}
		}.map { purchase -> purchase.toStorePurchase(isSubscription = false) }
	}

	private fun getPayment(): Payment = payment ?: throw BillingUnavailableException()

	override suspend fun getSkuDetails(
		inAppSkus: ArrayList<String>,
		subscriptionSkus: ArrayList<String>
	): Map<String, SkuDetails> {
		if (!hasBazaarInstalled()) return emptyMap()
		ensureConnected()
		// Each non-empty list is queried on its own and a failure is only logged, so the map may
		// hold in-app details, subscription details, both or neither. A SKU present in both lists
		// keeps its subscription entry, because that putAll runs second.
		return buildMap {
			if (inAppSkus.isNotEmpty()) {
				runCatching {
					suspendCancellableCoroutine<Map<String, SkuDetails>> { cont ->
						getPayment().getInAppSkuDetails(inAppSkus) {
							// If the store returns several details with the same sku, associateBy
							// keeps the last one.
							getSkuDetailsSucceed { details -> cont.resume(details.associateBy { it.sku }) }
							getSkuDetailsFailed { throwable -> cont.resumeWithException(throwable) }
						}
					}
				}.onSuccess { detailsMap ->
					putAll(detailsMap)
				}.onFailure { throwable ->
					Timber.w(throwable)
				}
			}

			if (subscriptionSkus.isNotEmpty()) {
				runCatching {
					suspendCancellableCoroutine<Map<String, SkuDetails>> { cont ->
						getPayment().getSubscriptionSkuDetails(subscriptionSkus) {
							getSkuDetailsSucceed { details -> cont.resume(details.associateBy { it.sku }) }
							getSkuDetailsFailed { throwable -> cont.resumeWithException(throwable) }
						}
					}
				}.onSuccess { detailsMap ->
					putAll(detailsMap)
				}.onFailure { throwable ->
					Timber.w(throwable)
				}
			}
		}
	}

	/**
	 * Follows the same flow as getPurchasedProducts, except every record is marked as a
	 * subscription.
	 */
	override suspend fun getSubscribedProducts(): List<StorePurchase> {
		if (!hasBazaarInstalled()) return emptyList()
		ensureConnected()
		val payment = getPayment()
		return suspendCancellableCoroutine<List<PurchaseInfo>> { cont ->
			payment.getSubscribedProducts {
				querySucceed { purchases -> cont.resume(purchases) }
				queryFailed { throwable -> cont.resumeWithException(throwable) }
			}
		}.map { purchase -> purchase.toStorePurchase(isSubscription = true) }
	}

	override suspend fun checkTrialSubscription(): Boolean? {
		if (!hasBazaarInstalled()) return null
		// Every failure, including a failed connection, collapses into null. That is also the
		// value returned when no store is installed, so callers cannot tell these cases apart from
		// the result alone.
		return runCatching {
			ensureConnected()
			val payment = getPayment()
			suspendCancellableCoroutine<Boolean> { cont ->
				payment.checkTrialSubscription {
					checkTrialSubscriptionSucceed { info -> cont.resume(info.isAvailable) }
					checkTrialSubscriptionFailed { throwable -> cont.resumeWithException(throwable) }
				}
			}
		}.getOrNull()
	}

	private companion object {
		private val BAZAAR_PACKAGES = listOf(
			"com.farsitel.bazaar",
			"com.farsitel.bazaar.tv"
		)

		/**
		 * Upper bound for a single connection attempt in ensureConnected.
		 */
		private const val CONNECTION_TIMEOUT_MILLIS = 20_000L

		/**
		 * Copies the store fields one to one, except purchaseState, which is encoded into
		 * quantity.
		 */
		private fun PurchaseInfo.toStorePurchase(isSubscription: Boolean): StorePurchase {
			return StorePurchase(
				sku = productId,
				purchaseToken = purchaseToken,
				orderId = orderId,
				payload = payload,
				purchaseTime = purchaseTime,
				// 0 = purchased, 1 = refunded, 2 = any other state
				quantity = when (purchaseState) {
					PurchaseState.PURCHASED -> 0
					PurchaseState.REFUNDED -> 1
					else -> 2
				},
				originalJson = originalJson,
				signature = dataSignature,
				isSubscription = isSubscription
			)
		}

		// Forward each terminal Bazaar callback to the waiting continuation:
		// purchase object, user cancellation, SDK failure, or launcher startup failure.
		private fun registerCallbacks(
			client: PaymentClient,
			purchaseCallback: PurchaseCallback,
			cont: CancellableContinuation<PurchaseResult>,
			isSubscription: Boolean
		) {
			purchaseCallback.apply {
				// Premium is set to true for any purchase object, and pending is true for every
				// state other than PURCHASED. For example, a REFUNDED record yields premium = true
				// with pending = true.
				purchaseSucceed { purchase ->
					cont.resumeIfActive(
						Success(
							Entitlements(
								premium = true,
								premiumExpiry = null,
								pending = purchase.purchaseState != PurchaseState.PURCHASED
							)
						)
					)
				}
				purchaseCanceled {
					cont.resumeIfActive(
						Failed(
							reason = BillingErrorCode.CANCELLED,
							detail = "user_cancelled"
						)
					)
				}
				// Error messages are cut to their first 160 characters before being reported.
				purchaseFailed { t ->
					cont.resumeIfActive(
						Failed(
							reason = BillingErrorCode.SDK,
							detail = t.message?.take(160)
						)
					)
				}
				failedToBeginFlow { t ->
					cont.resumeIfActive(
						Failed(
							reason = if (t is ActivityUnavailableException) {
								BillingErrorCode.UI
							} else {
								BillingErrorCode.SDK
							},
							detail = t.message?.take(160)
						)
					)
				}
			}
		}
	}
}
