package app.pin

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * Derives PIN hashes with PBKDF2 and a fresh random salt per PIN. A PIN is 4 to 6 ASCII digits.
 */
class PinHasher {

    fun isValidPin(pin: String): Boolean = pin.length in 4..6 && pin.all { it in '0'..'9' }

    fun hashPin(pin: String): PinHash {
        val salt = ByteArray(SALT_BYTES).also { SecureRandom().nextBytes(it) }
        val spec = PBEKeySpec(pin.toCharArray(), salt, ITERATIONS, HASH_BITS)
        val hash = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec).encoded
        spec.clearPassword()
        return PinHash(ALGORITHM, salt, hash, ITERATIONS)
    }

    private companion object {
        const val ALGORITHM = "PBKDF2WithHmacSHA256"
        const val ITERATIONS = 50_000
        const val SALT_BYTES = 16
        const val HASH_BITS = 256
    }
}

/** A derived PIN hash with the parameters needed to check a PIN against it. */
class PinHash(val algorithm: String, val salt: ByteArray, val hash: ByteArray, val iterations: Int) {

    /** Stored form read back by [PinVerifier.checkPin]: algorithm:iterations:base64(salt):base64(hash). */
    fun encode(): String {
        val encoder = Base64.getEncoder()
        return "$algorithm:$iterations:${encoder.encodeToString(salt)}:${encoder.encodeToString(hash)}"
    }
}
