package app.billing

import android.util.Base64
import com.dramenia.hooshyarak.remote.dto.EntitlementSnapshotDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import timber.log.Timber
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Client-side entitlement verification.
 *
 * Verification is an RSA-SHA256 signature over the *canonical* JSON form of the
 * snapshot: every field except `sig`, object keys sorted, no whitespace.
 */
object EntitlementVerifier {

    /** Json configuration used to build the signed payload. */
    val json: Json = Json {
        encodeDefaults = true
        explicitNulls = false
        classDiscriminator = "type"
    }

    /**
     * Checks the signature of [snapshot].
     *
     * Without a bundled public key, or when the key cannot be loaded, the check is
     * reported as unavailable. A missing, non-matching or uncheckable signature is
     * reported as invalid.
     */
    fun verifySnapshot(snapshot: EntitlementSnapshotDto): SnapshotVerification {
        if (PUBLIC_KEY_PEM.isBlank()) return SnapshotVerificationUnavailable
        val signature = snapshot.sig
        if (signature.isNullOrBlank()) return SnapshotSignatureInvalid
        val publicKey = runCatching { loadPublicKey() }.getOrElse {
            Timber.w("Entitlement public key could not be loaded")
            return SnapshotVerificationUnavailable
        }
        return runCatching {
            val verified = Signature.getInstance(SIGNATURE_ALGORITHM).run {
                initVerify(publicKey)
                update(toSignedPayload(snapshot).toByteArray(Charsets.UTF_8))
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
            if (verified) SnapshotVerified else SnapshotSignatureInvalid
        }.getOrElse {
            Timber.w("Entitlement signature could not be checked")
            SnapshotSignatureInvalid
        }
    }

    /**
     * The canonical payload the snapshot is signed over: the snapshot minus its
     * `sig` field, rendered by [toJsonString].
     */
    fun toSignedPayload(snapshot: EntitlementSnapshotDto): String {
        val full = json.encodeToJsonElement(
            EntitlementSnapshotDto.serializer(),
            snapshot,
        ) as JsonObject
        return JsonObject(full.filterKeys { it != "sig" }).toJsonString()
    }

    /**
     * Compact JSON with object keys sorted. Double quotes, backslashes and
     * control characters in strings are escaped.
     */
    fun JsonElement.toJsonString(): String = when (this) {
        is JsonObject -> entries.sortedBy { it.key }.joinToString(separator = ",", prefix = "{", postfix = "}") { (k, v) ->
            k.quoteJsonString() + ":" + v.toJsonString()
        }

        is JsonArray -> joinToString(separator = ",", prefix = "[", postfix = "]") { it.toJsonString() }

        is JsonPrimitive -> if (isString) content.quoteJsonString() else content

        else -> "null"
    }

    fun String.quoteJsonString(): String = buildString(length + 2) {
        append('"')
        for (c in this@quoteJsonString) when (c) {
            '"' -> append("\\\"")
            '\\' -> append("\\\\")
            '\b' -> append("\\b")
            '\u000C' -> append("\\f")
            '\n' -> append("\\n")
            '\r' -> append("\\r")
            '\t' -> append("\\t")
            else -> if (c.code < 0x20) {
                append("\\u")
                append(c.code.toString(16).padStart(4, '0'))
            } else {
                append(c)
            }
        }
        append('"')
    }

    /**
     * Parses the bundled SubjectPublicKeyInfo PEM — PEM armor lines and all
     * whitespace stripped before Base64 decode. Malformed material throws.
     */
    fun loadPublicKey(): PublicKey {
        val pem = PUBLIC_KEY_PEM
            .replace(PEM_PUBLIC_KEY_BEGIN, "")
            .replace(PEM_PUBLIC_KEY_END, "")
            .replace("\\s".toRegex(), "")
        val spec = X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT))
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(spec)
    }

    const val SIGNATURE_ALGORITHM = "SHA256withRSA"
    private const val KEY_ALGORITHM = "RSA"

    // No public key is bundled, so verification reports it as unavailable.
    private const val PUBLIC_KEY_PEM = ""
    private const val PEM_PUBLIC_KEY_BEGIN = "-----BEGIN PUBLIC KEY-----"
    private const val PEM_PUBLIC_KEY_END = "-----END PUBLIC KEY-----"
}
