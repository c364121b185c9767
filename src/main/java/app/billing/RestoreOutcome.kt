package app.billing

data class RestoreOutcome(
	val entitlements: Entitlements,
	val accepted: Int,
	val rejected: List<String>,
	// Non-null only when the restore itself failed.
	val failure: BillingErrorCode? = null
)
