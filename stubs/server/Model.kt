/*
 * Stand-in for the app's backend (not the real server): what it keeps in memory. Each record is
 * turned into the JSON that the app's DTOs (sync/dto for the device, remote/dto for the parent)
 * read.
 */
package standin.backend

import java.security.SecureRandom
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private val random = SecureRandom()

fun newId(): String = UUID.randomUUID().toString()

/** A random code of [length] decimal digits. */
fun digits(length: Int): String = (1..length).joinToString("") { random.nextInt(10).toString() }

fun token(): String = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

fun iso(at: Instant?): JsonElement = at?.let { JsonPrimitive(it.toString()) } ?: JsonPrimitive(null as String?)

fun strings(values: Collection<String>) = JsonArray(values.map(::JsonPrimitive))

class Device(val id: String, val secret: String) {
    var installId: String? = null
    var model: String? = null
    var androidVersion: String? = null
    var appVersion: String? = null
    var mode = "CHILD"
    var name: String? = null
    var pairingCode: String? = null
    var codeExpiresAt: Instant = Instant.EPOCH
    var childId: String? = null
    var familyId: String? = null
    var lastSeenAt: Instant? = null
    var health: JsonObject = JsonObject(emptyMap())
    var revokedAt: Instant? = null
    var activeProfileId: String? = null
    var appliedProfileId: String? = null
    var defaultProfileId: String? = null
    var activationMode = "MANUAL"
    var pinnedProfileId: String? = null
    var pinnedUntil: Instant? = null
    var switchSource: String? = null
    val profileIds = ArrayList<String>()
    var schedules: List<JsonObject> = emptyList()
    /** Rules the device sent when it registered; served until a parent sets the child's rules. */
    var ownRules: JsonElement? = null
    val catalog = LinkedHashMap<String, JsonObject>()

    fun paired() = childId != null || familyId != null

    /** The profile the parent side wants active: a pin that hasn't run out, else the active one. */
    fun expectedProfileId(now: Instant): String? =
        pinnedProfileId?.takeIf { pinnedUntil == null || pinnedUntil!!.isAfter(now) } ?: activeProfileId

    fun profileState(now: Instant) = buildJsonObject {
        put("activeProfileId", activeProfileId)
        put("appliedProfileId", appliedProfileId)
        put("defaultProfileId", defaultProfileId)
        put("activationMode", activationMode)
        put("pinnedProfileId", pinnedProfileId)
        put("pinnedUntil", iso(pinnedUntil))
        put("expectedProfileId", expectedProfileId(now))
        put("expectedSource", if (pinnedProfileId != null && expectedProfileId(now) == pinnedProfileId) "PIN" else activationMode)
        put("schedules", JsonArray(schedules))
    }

    fun status() = buildJsonObject {
        put("id", id)
        put("model", model)
        put("androidVersion", androidVersion)
        put("appVersion", appVersion)
        put("lastSeenAt", iso(lastSeenAt))
        put("health", health)
        put("revokedAt", iso(revokedAt))
    }

    fun familyDevice() = buildJsonObject {
        put("id", id)
        put("name", name)
        put("mode", mode)
        put("status", if (revokedAt == null) "ACTIVE" else "REVOKED")
        put("model", model)
        put("appVersion", appVersion)
        put("lastSeenAt", iso(lastSeenAt))
        put("activeProfileId", activeProfileId)
        put("appliedProfileId", appliedProfileId)
        put("activationMode", activationMode)
        put("defaultProfileId", defaultProfileId)
        put("profileIds", strings(profileIds))
    }
}

class Command(
    val id: String,
    val deviceId: String,
    val type: String,
    val payload: JsonObject,
    val profileId: String?,
    val createdAt: Instant,
    val expiresAt: Instant,
) {
    var status = "PENDING"

    fun json() = buildJsonObject {
        put("id", id)
        put("deviceId", deviceId)
        put("type", type)
        put("profileId", profileId)
        put("payload", payload)
        put("status", status)
        put("createdAt", iso(createdAt))
        put("expiresAt", iso(expiresAt))
    }
}

class User(val id: String, val phone: String) {
    var role = "PARENT"
    var familyId: String? = null
    /** Only admins have one; set through the loopback debug endpoint. */
    var password: String? = null
}

/** One sign-in: a refresh token and the access token issued with it. */
class Session(val userId: String, var refreshToken: String, var accessToken: String, var accessExpiresAt: Instant)

class Member(val userId: String, val role: String, val joinedAt: Instant)

class Family(val id: String, val ownerUserId: String) {
    var name: String? = null
    var settings: JsonObject = JsonObject(emptyMap())
    val members = LinkedHashMap<String, Member>()
}

class Child(val id: String, val familyId: String, var displayName: String, var ageGroup: String?, val createdAt: Instant) {
    var revision = 0
    var payload: JsonElement? = null
    var updatedAt: Instant? = null

    fun json() = buildJsonObject {
        put("id", id)
        put("familyId", familyId)
        put("displayName", displayName)
        put("ageGroup", ageGroup)
        put("createdAt", iso(createdAt))
    }

    fun rules() = buildJsonObject {
        put("revision", revision)
        payload?.let { put("payload", it) }
        put("updatedAt", iso(updatedAt))
    }
}

class TimeRequest(
    val id: String,
    val deviceId: String,
    val packageName: String,
    val requestedMinutes: Int,
    val profileId: String?,
    val createdAt: Instant,
) {
    var status = "PENDING"
    var decidedAt: Instant? = null

    fun json() = buildJsonObject {
        put("id", id)
        put("deviceId", deviceId)
        put("packageName", packageName)
        put("requestedMinutes", requestedMinutes)
        put("status", status)
        put("createdAt", iso(createdAt))
        put("decidedAt", iso(decidedAt))
    }
}

class Image(val id: String, val mime: String?, val bytes: ByteArray)

class Ticket(val id: String, val accessToken: String, val fields: Map<String, String>, val userId: String?, val phone: String?, val createdAt: Instant) {
    var status = "OPEN"
    var updatedAt: Instant = createdAt
    val replies = ArrayList<JsonObject>()
    val images = ArrayList<Image>()

    fun json() = buildJsonObject {
        put("id", id)
        put("type", fields["type"] ?: "OTHER")
        put("message", fields["message"] ?: "")
        put("status", status)
        put("createdAt", iso(createdAt))
        put("updatedAt", iso(updatedAt))
        for (key in listOf("appVersion", "platform", "locale", "deviceModel")) put(key, fields[key])
        put("userId", userId)
        put("phone", phone)
        put("replies", JsonArray(replies))
        put("images", JsonArray(images.map { image ->
            buildJsonObject {
                put("id", image.id)
                put("url", "v1/feedback/$id/images/${image.id}")
                put("mime", image.mime)
                put("size", image.bytes.size)
            }
        }))
    }

    fun item() = JsonObject(json().filterKeys { it != "replies" && it != "images" } + mapOf(
        "imageCount" to JsonPrimitive(images.size),
        "replyCount" to JsonPrimitive(replies.size),
    ))
}
