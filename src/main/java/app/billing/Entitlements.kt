package app.billing

/**
 * What the family's plan allows: built by [EntitlementStateFunction] from the billing config and a
 * snapshot whose signature checked out. Without one it is the free tier.
 *
 * @property premium Whether a paid plan is active (or in its grace period).
 * @property plan The active plan, or `null` on the free tier.
 * @property limits Numeric limits by key (`maxProfiles`, `maxChildren`, `reportsHistoryDays` ...);
 * a negative value means unlimited.
 * @property features Feature keys the plan grants (`remote.parent`, `backup.restore` ...).
 * @property graceDays Days a lapsed subscription keeps its features.
 * @property signatureVerifiedAt `issuedAt` of the verified snapshot, or `null` on the free tier.
 */
data class Entitlements(
    val premium: Boolean = false,
    val plan: ActivePlan? = null,
    val limits: Map<String, Int> = DEFAULT_LIMITS,
    val features: Set<String> = emptySet(),
    val graceDays: Int = 7,
    val signatureVerifiedAt: Long? = null,
) {
    /** A lapsed subscription still inside its grace days. */
    val inGracePeriod: Boolean get() = premium && plan?.status == "GRACE"

    /** An active entitlement: the account page reads a paid plan by this name. */
    val active: Boolean get() = premium

    fun hasFeature(key: String): Boolean = key in features

    /** The limit stored under [name], or [defaultValue] when the plan sets none. */
    fun limitOrDefault(defaultValue: Int, name: String): Int = limits[name] ?: defaultValue

    fun intLimit(defaultValue: Int, name: String): Int = limitOrDefault(defaultValue, name)

    companion object {
        /** The free tier's limits when the billing config has not been loaded. */
        @JvmField
        val DEFAULT_LIMITS: Map<String, Int> = mapOf(
            "maxProfiles" to 1,
            "maxChildren" to 1,
            "reportsHistoryDays" to 7,
        )

        @JvmField
        val DEFAULT = Entitlements()

        @JvmField
        val EMPTY = DEFAULT
    }
}
