package app.billing

/** Outcome of [EntitlementVerifier.verifySnapshot]. */
sealed interface SnapshotVerification

data object SnapshotVerified : SnapshotVerification

data object SnapshotSignatureInvalid : SnapshotVerification

/** No key to check against: nothing can be verified. */
data object SnapshotVerificationUnavailable : SnapshotVerification
