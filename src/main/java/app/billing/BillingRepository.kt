/*
 * Keeps a parent's billing entitlements in step with the backend and the app store, and offers
 * them as flows read from the settings store. Each operation first checks that a parent is signed
 * in and, where the store is needed, that billing is available. It then calls the store gateway
 * and the server API in a set order and writes any returned snapshot through the settings store.
 * Results are re-read from the store flow, so callers always see what was persisted, not the raw
 * server response. Failures are logged and turned into result codes instead of thrown.
 */
package app.billing

import app.children.AuthRepository
import androidx.datastore.preferences.core.edit
import androidx.activity.result.ActivityResultRegistry
import com.dramenia.hooshyarak.remote.ParentApi
import com.dramenia.hooshyarak.remote.dto.BillingConfigDto
import com.dramenia.hooshyarak.remote.dto.BillingPlanDto
import com.dramenia.hooshyarak.remote.dto.CancelRenewalRequestDto
import com.dramenia.hooshyarak.remote.dto.CreateOrderRequestDto
import com.dramenia.hooshyarak.remote.dto.RestoreItemDto
import com.dramenia.hooshyarak.remote.dto.RestoreRequestDto
import com.dramenia.hooshyarak.remote.dto.VerifyPurchaseRequestDto
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Nothing here is cached in fields. Every read goes back to the settings store's flow, and every
 * write goes through saveSnapshot or the DataStore.
 */
class BillingRepository(
    private val api: ParentApi,
    private val store: ParentSettingsStore,
    private val gateway: BillingGateway,
    private val session: AuthRepository,
) {
    val storeFlow: Flow<Entitlements> = store.storeFlow
    val sessionFlow: Flow<Boolean> = session.loggedInFlow
    val entitlementFlow: Flow<Entitlements> get() = storeFlow
    /**
     * distinctUntilChanged drops repeated values, so premium values true, true, false reach
     * collectors as true, false.
     */
    val isPro: Flow<Boolean> get() = storeFlow.map { it.premium }.distinctUntilChanged()

    fun observeEntitlements(): Flow<Entitlements> = storeFlow

    /** Whether a parent account is signed in (billing calls need one). */
    fun isSignedIn(): Boolean = session.tokens.isSignedIn()

    suspend fun fetchBillingConfig(): BillingConfigDto {
        val config = api.billingConfig()
        // The whole config is cached as JSON in the preferences store before the snapshot is
        // saved. Its snapshot is optional and is written only when present.
        store.dataStore.edit { prefs ->
            prefs[ParentSettingsStore.KEY_BILLING_CONFIG_JSON] =
                Json.encodeToString(BillingConfigDto.serializer(), config)
        }
        config.snapshot?.let { store.saveSnapshot(it) }
        return config
    }

    /**
     * Any failure of the status check is reported as UNKNOWN. Callers such as purchasePlan treat
     * that the same as any other non-AVAILABLE state.
     */
    suspend fun checkAvailability(): BillingAvailability = try {
        gateway.checkStoreStatus()
    } catch (_: Throwable) {
        BillingAvailability.UNKNOWN
    }

    suspend fun fetchPlanPrices(plans: List<BillingPlanDto>): Map<String, String> {
        // The plans are split by kind: anything not exactly "subscription" (for example
        // "lifetime") is queried as an in-app product. An empty map means the lookup failed.
        val inApp = plans.filter { it.kind != "subscription" }.map { it.sku }
        val subs = plans.filter { it.kind == "subscription" }.map { it.sku }
        return try {
            gateway.getSkuDetails(inApp, subs)
        } catch (e: Throwable) {
            Timber.e(e, "SKU детали недоступны")
            emptyMap()
        }
    }

    /**
     * Returns a three-way answer: null means the check itself failed, which is distinct from a
     * real false.
     */
    suspend fun checkPurchaseEnabled(): Boolean? = try {
        gateway.checkTrialSubscription()
    } catch (_: Throwable) {
        null
    }

    suspend fun refreshBillingStatus(): Entitlements {
        // When signed out, the stored entitlements are returned without any network call.
        if (!session.tokens.isSignedIn()) return store.storeFlow.first()
        // The fallback passed to getOrDefault is read from the store before the call. On a failure
        // the caller therefore still gets the last persisted entitlements.
        return runCatching {
            api.billingStatus().also { store.saveSnapshot(it) }
            store.storeFlow.first()
        }.onFailure {
            Timber.e(it, "Не удалось обновить статус покупок")
        }.getOrDefault(store.storeFlow.first())
    }

    suspend fun loadBillingConfig(): BillingConfigDto? {
        // A successful fetch also refreshes the cache. Only when it fails does this fall back to
        // the stored config, which may itself be null.
        return runCatching { fetchBillingConfig() }
            .onFailure { Timber.e(it, "Не удалось загрузить настройки оплаты") }
            .getOrNull() ?: store.configFlow.first()
    }

    suspend fun cancelRenewal(): BillingResult<Entitlements> {
        if (!session.tokens.isSignedIn()) {
            return BillingResult.Failed(BillingErrorCode.NOT_SIGNED_IN)
        }
        return runCatching {
            // Asks the server to stop renewal while keeping access until expiry. The entitlements
            // returned come from the saved snapshot.
            val snapshot = api.cancelBillingRenewal(CancelRenewalRequestDto(keepAccessUntilExpiry = true))
            store.saveSnapshot(snapshot)
            BillingResult.Success(store.storeFlow.first())
        }.getOrElse { error ->
            Timber.e(error, "Не удалось отключить автопродление")
            BillingResult.Failed(error.errorCode(), error.errorMessage())
        }
    }

    /**
     * Steps run in a fixed order: sign-in, store availability, server order, store purchase flow,
     * then server verification. Each earlier failure returns at once, so no order is created when
     * the store is unavailable.
     */
    suspend fun purchasePlan(plan: BillingPlanDto, registry: ActivityResultRegistry): BillingResult<Entitlements> {
        if (!session.tokens.isSignedIn()) {
            return BillingResult.Failed(BillingErrorCode.NOT_SIGNED_IN)
        }
        val availability = checkAvailability()
        if (availability != BillingAvailability.AVAILABLE) {
            return BillingResult.Failed(availability.availabilityError())
        }
        val order = runCatching {
            api.createBillingOrder(
                CreateOrderRequestDto(
                    sku = plan.sku,
                    appVersion = "0.2.0",
                    locale = Locale.getDefault().language,
                ),
            )
        }.getOrElse { error ->
            Timber.e(error, "Не удалось создать заказ для ${plan.sku}")
            // An order-creation failure carries only a code, with no message.
            return BillingResult.Failed(error.errorCode())
        }
        val purchase = runCatching {
            // The product ID and payload come from the server's order, not from the plan. The plan
            // supplies only whether this is a subscription.
            gateway.startPurchase(
                registry = registry,
                productId = order.sku,
                payload = order.payload,
                dynamicPriceToken = order.dynamicPriceToken,
                subscription = plan.kind == "subscription",
            )
        }.getOrElse { error ->
            return when (error) {
                is PurchaseCancelledException -> BillingResult.Cancelled
                is BillingUnavailableException ->
                    BillingResult.Failed(error.reason.availabilityError(), error.message)
                else -> {
                    Timber.e(error, "Покупка ${plan.sku} не завершена")
                    BillingResult.Failed(BillingErrorCode.UNKNOWN, error.message)
                }
            }
        }
        // The order's payload is passed along so that verification can use it when the store
        // purchase has a blank payload.
        return verifyPurchase(order.orderId, order.payload, purchase)
    }

    suspend fun restorePurchases(): RestoreOutcome {
        if (!session.tokens.isSignedIn()) {
            return RestoreOutcome(store.storeFlow.first(), 0, emptyList(), BillingErrorCode.NOT_SIGNED_IN)
        }
        val availability = checkAvailability()
        if (availability != BillingAvailability.AVAILABLE) {
            return RestoreOutcome(store.storeFlow.first(), 0, emptyList(), availability.availabilityError())
        }
        val purchases = runCatching {
            // The list of purchased products comes first, so when a token appears in both lists,
            // distinctBy below keeps the purchased-products entry.
            val subscribed = gateway.getSubscribedProducts()
            gateway.getPurchasedProducts() + subscribed
        }.getOrElse {
            Timber.e(it, "Не удалось прочитать покупки из магазина")
            return RestoreOutcome(store.storeFlow.first(), 0, emptyList(), BillingErrorCode.UNKNOWN)
        }
        val config = store.configFlow.first()
        // This is empty when there is no cached config or it has no plans. In that case the SKU
        // filter below lets every product through.
        val knownSkus = config?.plans?.map { it.sku }?.toSet().orEmpty()
        val items = purchases
            .filter { it.purchaseState == 0 }
            .filter { knownSkus.isEmpty() || it.productId in knownSkus }
            .distinctBy { it.purchaseToken }
            .map {
                RestoreItemDto(
                    productId = it.productId,
                    purchaseToken = it.purchaseToken,
                    storeOrderId = it.orderId,
                    purchaseTime = it.purchaseTime,
                    purchaseState = it.purchaseState,
                    dataSignature = it.dataSignature,
                    originalJson = it.originalJson,
                    kind = if (it.subscription) "subscription" else "lifetime",
                )
            }
        // With nothing to restore, the server is not called. The result has zero accepted items
        // and no error code.
        if (items.isEmpty()) {
            return RestoreOutcome(store.storeFlow.first(), 0, emptyList(), null)
        }
        return runCatching {
            val response = api.restoreBillingPurchases(RestoreRequestDto(items))
            store.saveSnapshot(response.snapshot)
            // The accepted count and the rejected list come straight from the server response.
            // Entitlements are re-read from the store after the snapshot is saved.
            RestoreOutcome(store.storeFlow.first(), response.accepted, response.rejected, null)
        }.getOrElse { error ->
            Timber.e(error, "Не удалось восстановить покупки")
            RestoreOutcome(store.storeFlow.first(), 0, emptyList(), error.errorCode())
        }
    }

    /**
     * Any failure here, whatever its cause, is reported as VERIFY_FAILED. A blank store order ID
     * is sent as null.
     */
    private suspend fun verifyPurchase(
        orderId: String,
        payload: String,
        purchase: StorePurchase,
    ): BillingResult<Entitlements> = runCatching {
        api.verifyBillingPurchase(
            VerifyPurchaseRequestDto(
                orderId = orderId,
                payload = purchase.payload.ifBlank { payload },
                productId = purchase.productId,
                purchaseToken = purchase.purchaseToken,
                storeOrderId = purchase.orderId.ifBlank { null },
                purchaseTime = purchase.purchaseTime,
                purchaseState = purchase.purchaseState,
                dataSignature = purchase.dataSignature,
                originalJson = purchase.originalJson,
                kind = if (purchase.subscription) "subscription" else "lifetime",
            ),
        ).also { store.saveSnapshot(it) }
        BillingResult.Success(store.storeFlow.first())
    }.getOrElse { error ->
        Timber.e(error, "Серверная проверка покупки не прошла")
        BillingResult.Failed(BillingErrorCode.VERIFY_FAILED, error.errorMessage())
    }
}
