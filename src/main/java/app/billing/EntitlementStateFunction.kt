package app.billing

import com.dramenia.hooshyarak.remote.dto.BillingConfigDto
import com.dramenia.hooshyarak.remote.dto.EntitlementSnapshotDto
import kotlinx.serialization.json.intOrNull

private const val MILLIS_PER_DAY = 86_400_000L

/**
 * Assembles [Entitlements] from the billing config and the entitlement snapshot.
 */
internal class EntitlementStateFunction(
    private val repository: BillingStore,
) {
    /**
     * [config] supplies `freeTier.limits` (the [Entitlements] defaults when absent)
     * and `graceDays`; [snapshot] — already signature-checked by the caller —
     * supplies the plan, the limit overrides and the granted feature keys.
     * A `null` snapshot or one without a plan gives the pure free tier.
     */
    operator fun invoke(
        config: BillingConfigDto?,
        snapshot: EntitlementSnapshotDto?,
    ): Entitlements {
        val now = System.currentTimeMillis()
        val freeLimits = config?.freeTier?.limits
            ?.mapValues { (_, number) -> number.toDouble().toInt() }
            ?: Entitlements.DEFAULT_LIMITS
        val graceDays = config?.graceDays ?: 7

        val plan = snapshot?.plan
            ?: return Entitlements(limits = freeLimits, graceDays = graceDays)

        val graceMs = graceDays.coerceAtLeast(0) * MILLIS_PER_DAY
        val expiresAt = plan.expiresAt
        val lifetime = plan.kind == "lifetime"
        val inGracePeriod =
            !lifetime && expiresAt != null && expiresAt <= now && now - expiresAt <= graceMs
        val premium = lifetime || expiresAt == null || expiresAt > now || inGracePeriod

        val status = when {
            lifetime -> "ACTIVE"
            !premium -> "EXPIRED"
            inGracePeriod -> "GRACE"
            else -> plan.status
        }

        // An expired plan applies no overrides or features, so only free-tier defaults remain.
        val limits = freeLimits.toMutableMap().apply {
            if (premium) {
                snapshot.limits.forEach { (key, value) ->
                    value.intOrNull?.let { this[key] = it }
                }
            }
        }
        val features = if (premium) snapshot.features.toSet() else emptySet()

        return Entitlements(
            premium = premium,
            plan = PlanDetails(
                plan.sku,
                plan.tier,
                plan.kind,
                status,
                plan.isTrial && premium && !inGracePeriod,
                plan.autoRenewing,
                plan.startedAt,
                expiresAt,
            ),
            limits = limits,
            features = features,
            graceDays = graceDays,
            signatureVerifiedAt = snapshot.issuedAt,
        )
    }
}
