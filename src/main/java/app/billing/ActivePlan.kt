package app.billing

/**
 * An active subscription plan.
 *
 * @property sku Product id of the plan.
 * @property tier Tier of the plan.
 * @property kind Kind of the plan.
 * @property status Status of the plan.
 * @property isTrial Whether this plan is a trial.
 * @property autoRenewing Whether the plan renews automatically.
 * @property startedAt Start time, or `null` if unknown.
 * @property expiresAt Expiry time, or `null` if unknown.
 */
data class ActivePlan(
    val sku: String,
    val tier: String,
    val kind: String,
    val status: String,
    val isTrial: Boolean,
    val autoRenewing: Boolean,
    val startedAt: Long?,
    val expiresAt: Long?
)
