/*
 * Hashes a code with SHA-256 after uppercasing it and keeping only letters and digits, and returns
 * the digest as 64 lowercase hex characters.
 */
package app.util

import java.security.MessageDigest
import java.util.Locale

fun sha256Code(code: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    // Uppercasing before filtering makes "ab-12" and "AB12" hash the same.
    val normalized = code.uppercase(Locale.ROOT)
    // filter alphanumerics
    val filtered = normalized.filter { it.isLetterOrDigit() }
    val bytes = filtered.toByteArray(Charsets.UTF_8)
    val hashedBytes = digest.digest(bytes)
    return hashedBytes.joinToString("") { byte ->
        "%02x".format(byte)
    }
}
