/*
 * Tests billing against the local test server with the store payment replaced by a stub market.
 * Most tests sign in a fresh number and read entitlements through storeFlow. The snapshot test
 * instead writes straight into ParentSettingsStore. The after hook puts UnpaidMarket back and
 * stops the server, so a stubbed market cannot carry over into the next test.
 */
package app.billing

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import app.remote.TestNet
import com.dramenia.hooshyarak.remote.dto.EntitlementPlanDto
import com.dramenia.hooshyarak.remote.dto.EntitlementSnapshotDto
import ir.cafebazaar.poolakey.Market
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.UnpaidMarket
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.PurchaseState
import ir.cafebazaar.poolakey.request.PurchaseRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val net = TestNet()
    private val store = ParentSettingsStore(net.context)
    private val repo get() = net.billing

    /**
     * A registry whose onLaunch does nothing, so purchasePlan can be given one without any
     * activity being started.
     */
    private val registry = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {}
    }

    @After
    fun stop() {
        Payment.market = UnpaidMarket
        net.server.stop()
    }

    @Test
    fun theFreePlansLimitsGateFeatures() = runBlocking {
        net.signIn("09120000101")
        val config = repo.loadBillingConfig()!!
        val entitlements = repo.storeFlow.first()

        assertFalse(entitlements.premium)
        // With 5 as the fallback the result is still 1, so the free plan supplies its own
        // maxProfiles value rather than the default.
        assertEquals(1, entitlements.limitOrDefault(5, "maxProfiles"))
        assertFalse(entitlements.hasFeature("remote.parent"))
        assertEquals(listOf("premium_monthly", "premium_yearly"), config.plans.map { it.sku })
    }

    @Test
    fun aPaidPurchaseIsOrderedAndVerifiedAndTheRefusedAnswerGrantsNothing() = runBlocking {
        // The stub answers every payment as PURCHASED for the requested product, echoes the
        // request payload back, and reports no earlier purchases.
        Payment.market = object : Market {
            override fun pay(request: PurchaseRequest, subscription: Boolean) = PurchaseInfo(
                "store-order-1", "token-1", request.payload.orEmpty(), "com.dramenia.hooshyarak",
                PurchaseState.PURCHASED, 1_700_000_000_000, request.productId, "{}", "",
            )
            override fun purchases(subscription: Boolean) = emptyList<PurchaseInfo>()
        }
        net.signIn("09120000103")
        val plan = repo.loadBillingConfig()!!.plans.first()
        net.sent.clear()

        val result = repo.purchasePlan(plan, registry)

        // The server accepts the order but answers the verify step with 402, so the repository
        // reports VERIFY_FAILED and premium stays off.
        assertEquals(BillingErrorCode.VERIFY_FAILED, (result as BillingResult.Failed).reason)
        assertEquals(listOf("POST /v1/billing/orders 200", "POST /v1/billing/verify 402"), net.sent)
        assertFalse(repo.storeFlow.first().premium)
    }

    @Test
    fun anUnsignedOrTamperedSnapshotGrantsNothing() = runBlocking {
        val paid = EntitlementSnapshotDto(
            familyId = "f1",
            plan = EntitlementPlanDto(sku = "premium_yearly", expiresAt = System.currentTimeMillis() + 86_400_000),
            features = listOf("remote.parent"),
            limits = mapOf("maxProfiles" to JsonPrimitive(5)),
            issuedAt = System.currentTimeMillis(),
        )
        // Tried once without a signature and once with a made-up one. Both times the stored
        // snapshot must grant no premium and no features, and the limit falls back to the default
        // of 1.
        for (snapshot in listOf(paid, paid.copy(sig = "dGFtcGVyZWQ="))) {
            store.saveSnapshot(snapshot)
            val entitlements = store.storeFlow.first()
            assertFalse(entitlements.premium)
            assertTrue(entitlements.features.isEmpty())
            assertEquals(1, entitlements.limitOrDefault(1, "maxProfiles"))
        }
    }
}
