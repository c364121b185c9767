/*
 * Decodes stored preferences into either the billing config or an entitlement snapshot, chosen by
 * kind, and forwards the result or null to the downstream collector. Snapshots must pass
 * EntitlementVerifier before they are forwarded. The verdict is cached on the shared BillingStore
 * in lastCheckedSnapshot and lastSnapshotTrusted, keyed by the raw stored string, so repeated
 * emissions of the same text skip re-verification.
 */
package app.billing

import androidx.datastore.preferences.core.Preferences
import com.dramenia.hooshyarak.remote.dto.BillingConfigDto
import com.dramenia.hooshyarak.remote.dto.EntitlementSnapshotDto
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Turns stored preferences into the billing config ([kind] 0) or the
 * signature-checked entitlement snapshot (any other [kind]) and emits it downstream.
 */
class StoredDataCollector(
    private val downstream: FlowCollector<Any?>,
    private val repository: BillingStore,
    private val kind: Int,
) : FlowCollector<Preferences> {
    /**
     * Every preferences emission yields exactly one downstream emit: null when the key is absent,
     * when parsing fails, or when the snapshot is not trusted.
     */
    override suspend fun emit(value: Preferences) {
        when (kind) {
            0 -> {
                val storedConfig = value[BillingStore.CONFIG_KEY]
                val config = storedConfig?.let {
                    runCatching {
                        repository.json.decodeFromString(
                            BillingConfigDto.serializer(),
                            it,
                        )
                    }.getOrElse {
                        // Parse failures turn into null instead of throwing, so a corrupt stored
                        // value does not end the collecting flow with an exception.
                        Timber.w("Stored billing config could not be parsed")
                        null
                    }
                }
                downstream.emit(config)
            }

            else -> {
                val storedSnapshot = value[BillingStore.SNAPSHOT_KEY]
                val snapshot = storedSnapshot?.let {
                    val store = repository
                    val payload = runCatching {
                        store.json.decodeFromString(
                            EntitlementSnapshotDto.serializer(),
                            it,
                        )
                    }.getOrElse {
                        Timber.w("Stored entitlement snapshot could not be parsed")
                        null
                    }
                    payload?.let { p ->
                        // The signature check is reused while the stored payload is unchanged.
                        val verify: Boolean = if (store.lastCheckedSnapshot == it) {
                            store.lastSnapshotTrusted
                        } else {
                            // Any result other than SnapshotVerified makes the snapshot invalid,
                            // including SnapshotVerificationUnavailable, so only a successful
                            // signature check lets it through.
                            val invalid = EntitlementVerifier.verifySnapshot(p) != SnapshotVerified
                            val verified = !invalid
                            if (invalid) Timber.i("Snapshot with invalid signature ignored")
                            // The cache is compared by exact string, so equivalent JSON with
                            // different text is verified again; it is written only after a
                            // successful parse.
                            store.lastCheckedSnapshot = it
                            store.lastSnapshotTrusted = verified
                            verified
                        }
                        if (verify) p else null
                    }
                }
                downstream.emit(snapshot)
            }
        }
    }
}
