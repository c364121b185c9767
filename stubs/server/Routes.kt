/*
 * Stand-in for the app's backend (not the real server): the device API (HooshyarakApi) and the
 * parent API (ParentApi) answered from memory, so that what one side posts the other reads. A child
 * device registers and gets a pairing code; a parent signs in by OTP, claims the code for a child,
 * sets rules and sends commands; the device fetches them. Billing answers the free plan.
 */
package standin.backend

import java.time.Duration
import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Keeps all server state in plain in-memory maps and lists on one Routes object, and answers
 * requests from a table of routes that init fills once. on() splits each path pattern at '/', and
 * handle() takes the first route whose method and segment count match, binding each {name} segment
 * as a parameter that Call's get operator returns. Each action runs inside synchronized(this), so
 * no two actions run at once on one Routes. A Response result is returned as is, a JsonElement
 * becomes a 200 body, anything else becomes {"ok":true}, and an unmatched path throws HttpError
 * 404. Device calls pass an id.secret pair checked against the devices map and revocation, and
 * parent calls pass a bearer token whose session is unexpired.
 */
private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
private fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
private fun JsonObject.need(key: String): String = str(key) ?: throw HttpError(400, "MISSING_" + key.uppercase())
private fun JsonObject.list(key: String): List<JsonElement> = (this[key] as? JsonArray) ?: emptyList()

/** The free plan: the only one this stand-in grants. */
private val freeLimits = buildJsonObject {
    put("maxProfiles", 1)
    put("maxDevices", 1)
    put("maxProfilesPerDevice", 1)
    put("maxParentSeats", 1)
    put("reportsHistoryDays", 7)
    put("launcherThemes", 2)
}

private val ok = buildJsonObject { put("ok", true) }

class Routes(private val backend: BackendStandIn) {
    class Call(val req: Request, private val params: Map<String, String>) {
        operator fun get(name: String): String = params.getValue(name)
        val body: JsonObject get() = req.json
    }

    private class Route(val method: String, val pattern: List<String>, val action: Call.() -> Any?)

    private val table = ArrayList<Route>()

    val devices = LinkedHashMap<String, Device>()
    val users = LinkedHashMap<String, User>()
    val sessions = ArrayList<Session>()
    val families = LinkedHashMap<String, Family>()
    val children = LinkedHashMap<String, Child>()
    val commands = ArrayList<Command>()
    val events = ArrayList<JsonObject>()
    val usage = LinkedHashMap<String, JsonObject>()
    private val usageItemIds = HashSet<String>()
    val timeRequests = ArrayList<TimeRequest>()
    val tickets = LinkedHashMap<String, Ticket>()
    val otps = HashMap<String, Pair<String, Instant>>()
    private val invites = HashMap<String, Pair<String, Instant>>()
    private val orders = HashMap<String, String>()
    /** Until a manifest is put here, it lists only the app's own version (0.2.0): no update. */
    var updateManifest: JsonElement = buildJsonObject {
        put("releases", JsonArray(listOf(buildJsonObject {
            put("version", "0.2.0")
            put("isForceUpdate", false)
            put("releaseNote", "")
            put("downloadUrls", JsonArray(emptyList()))
        })))
        put("sourceUpdateDataUrls", JsonArray(emptyList()))
    }

    private fun on(method: String, pattern: String, action: Call.() -> Any?) {
        table += Route(method, pattern.split('/'), action)
    }

    fun handle(req: Request): Response {
        val segments = req.path.split('/')
        for (route in table) {
            if (route.method != req.method || route.pattern.size != segments.size) continue
            val params = HashMap<String, String>()
            val matches = route.pattern.indices.all { i ->
                val part = route.pattern[i]
                if (part.startsWith("{")) { params[part.trim('{', '}')] = segments[i]; true } else part == segments[i]
            }
            if (!matches) continue
            val result = synchronized(this) { Call(req, params).(route.action)() }
            return when (result) {
                is Response -> result
                is JsonElement -> Response(200, result)
                // Calls the app reads as Unit still get a small JSON body.
                else -> Response(200, ok)
            }
        }
        throw HttpError(404, "NOT_FOUND")
    }

    // ---- credentials ----

    /** The device named by "Authorization: Device <id>.<secret>" (or X-Device-Credentials), else 401. */
    private fun device(credentials: String?): Device {
        val pair = credentials?.removePrefix("Device ")?.trim()?.split('.', limit = 2)
        val device = pair?.takeIf { it.size == 2 }?.let { devices[it[0]] }
        if (device == null || device.secret != pair[1] || device.revokedAt != null) throw HttpError(401, "UNKNOWN_DEVICE")
        return device
    }

    private fun Call.device(): Device = device(req.header("Authorization"))

    fun userForToken(accessToken: String?): User? {
        val now = Instant.now()
        val session = sessions.firstOrNull { it.accessToken == accessToken && it.accessExpiresAt.isAfter(now) } ?: return null
        return users[session.userId]
    }

    fun deviceForToken(token: String?): Device? = runCatching { device(token) }.getOrNull()

    private fun Call.user(): User =
        userForToken(req.header("Authorization")?.removePrefix("Bearer ")?.trim()) ?: throw HttpError(401, "INVALID_TOKEN")

    private fun Call.family(): Family = user().familyId?.let { families[it] } ?: throw HttpError(404, "NO_FAMILY")

    private fun Call.child(id: String): Child =
        children[id]?.takeIf { it.familyId == user().familyId } ?: throw HttpError(404, "CHILD_NOT_FOUND")

    private fun Call.familyDevice(id: String): Device =
        devices[id]?.takeIf { it.familyId != null && it.familyId == user().familyId } ?: throw HttpError(404, "DEVICE_NOT_FOUND")

    private fun Call.requireOwner(family: Family) {
        if (family.ownerUserId != user().id) throw HttpError(403, "OWNER_ONLY")
    }

    private fun issueTokens(user: User): JsonObject {
        val session = Session(user.id, token(), token(), Instant.now().plusSeconds(900))
        sessions += session
        return tokens(session)
    }

    private fun tokens(session: Session) = buildJsonObject {
        put("accessToken", session.accessToken)
        put("refreshToken", session.refreshToken)
        put("tokenType", "Bearer")
        put("accessExpiresIn", 900)
    }

    private fun familyDevices(familyId: String?) = devices.values.filter { it.familyId != null && it.familyId == familyId && it.revokedAt == null }

    private fun familyChildren(familyId: String) = JsonArray(children.values.filter { it.familyId == familyId }.map { it.json() })

    private fun devicesOfChild(childId: String) = devices.values.filter { it.revokedAt == null && (it.childId == childId || childId in it.profileIds) }

    private fun freeSnapshot(familyId: String?): JsonObject {
        val now = Instant.now().toEpochMilli()
        return buildJsonObject {
            put("v", 1)
            put("familyId", familyId ?: "")
            put("plan", JsonNull)
            put("features", JsonArray(emptyList()))
            put("limits", freeLimits)
            put("issuedAt", now)
            put("refreshAfter", now + Duration.ofHours(12).toMillis())
        }
    }

    private fun limit(key: String) = freeLimits[key]!!.jsonPrimitive.intOrNull!!

    /** The rules a device applies: its child's once a parent has set them, else its own. */
    private fun rulesFor(device: Device, profileId: String?, sinceRevision: Int?): JsonObject {
        val child = (profileId ?: device.childId ?: device.activeProfileId)?.let { children[it] }
        val revision = child?.revision ?: 0
        if (sinceRevision != null && sinceRevision == revision) {
            return buildJsonObject { put("revision", revision); put("unchanged", true) }
        }
        val payload = child?.payload ?: device.ownRules
        return buildJsonObject {
            put("revision", revision)
            payload?.let { put("payload", it) }
            put("unchanged", false)
        }
    }

    private fun sendCommand(device: Device, type: String, payload: JsonObject, profileId: String?): Command {
        val now = Instant.now()
        // A pause lasts its minutes (60 when unsaid, as the device reads it); any other command a day.
        val minutes = if (type == "PAUSE_LIMITS") (payload.int("minutes") ?: 60).toLong() else 24 * 60L
        val command = Command(newId(), device.id, type, payload, profileId, now, now.plusSeconds(minutes * 60))
        commands += command
        backend.emit("device:" + device.id, "command_created", mapOf("id" to command.id, "type" to type))
        return command
    }

    init {
        deviceRoutes()
        parentAuthRoutes()
        parentRoutes()
        otherRoutes()
    }

    private fun deviceRoutes() {
        on("POST", "v1/devices/register") {
            val device = Device(newId(), token())
            device.installId = body.str("installId")
            device.model = body.str("model")
            device.androidVersion = body.str("androidVersion")
            device.appVersion = body.str("appVersion")
            device.mode = body.str("mode") ?: "CHILD"
            device.ownRules = body["rules"]?.takeIf { it !is JsonNull }
            device.pairingCode = digits(6)
            device.codeExpiresAt = Instant.now().plus(Duration.ofMinutes(10))
            device.lastSeenAt = Instant.now()
            devices[device.id] = device
            buildJsonObject {
                put("deviceId", device.id)
                put("deviceSecret", device.secret)
                put("pairingCode", device.pairingCode)
                put("codeExpiresAt", device.codeExpiresAt.toString())
            }
        }
        on("GET", "v1/devices/me") {
            val device = device()
            JsonObject(device.profileState(Instant.now()) + buildJsonObject {
                put("deviceId", device.id)
                put("status", "ACTIVE")
                put("mode", device.mode)
                put("paired", device.paired())
                put("childId", device.childId)
                put("familyId", device.familyId)
                put("profileIds", strings(device.profileIds))
            })
        }
        on("POST", "v1/devices/me/apps") {
            val device = device()
            val fresh = ArrayList<String>()
            for (app in body.list("apps").map { it.jsonObject }) {
                val name = app.need("packageName")
                val firstSeen = device.catalog[name]?.get("firstSeenAt") ?: JsonPrimitive(Instant.now().toString()).also { fresh += name }
                device.catalog[name] = JsonObject(app + ("firstSeenAt" to firstSeen))
            }
            buildJsonObject { put("newPackages", strings(fresh)) }
        }
        on("POST", "v1/devices/me/events") {
            val device = device()
            val items = body.list("items").map { it.jsonObject }
            for (item in items) {
                val event = JsonObject(item + mapOf("deviceId" to JsonPrimitive(device.id), "receivedAt" to JsonPrimitive(Instant.now().toString())))
                events += event
                device.familyId?.let {
                    backend.emit("family:$it", "alert", mapOf("deviceId" to device.id, "type" to item.str("type"), "packageName" to item.str("packageName")))
                }
            }
            buildJsonObject { put("accepted", items.size) }
        }
        on("POST", "v1/devices/me/usage") {
            val device = device()
            var accepted = 0
            // Each item is a delta of seconds; the parent reads the sum per day and package.
            for (item in body.list("items").map { it.jsonObject }) {
                if (!usageItemIds.add(device.id + "/" + item.need("id"))) continue
                val date = item.need("date")
                val packageName = item.need("packageName")
                val key = "${device.id}/$date/$packageName"
                val before = usage[key]?.int("durationSeconds") ?: 0
                usage[key] = buildJsonObject {
                    put("id", key)
                    put("deviceId", device.id)
                    put("date", date)
                    put("packageName", packageName)
                    put("durationSeconds", before + (item.int("deltaSeconds") ?: 0))
                }
                accepted++
            }
            buildJsonObject { put("accepted", accepted) }
        }
        on("POST", "v1/devices/me/heartbeat") {
            val device = device()
            device.lastSeenAt = Instant.now()
            (body["health"] as? JsonObject)?.let { device.health = it }
            body.str("appVersion")?.let { device.appVersion = it }
            body.str("appliedProfileId")?.let { device.appliedProfileId = it }
            body.str("switchSource")?.let { device.switchSource = it }
            device.familyId?.let {
                backend.emit("family:$it", "device_status", mapOf("deviceId" to device.id, "lastSeenAt" to device.lastSeenAt.toString()))
            }
            ok
        }
        on("GET", "v1/devices/me/commands") {
            val device = device()
            val now = Instant.now()
            JsonArray(commands.filter { it.deviceId == device.id && it.status == "PENDING" && it.expiresAt.isAfter(now) }.map { command ->
                command.status = "DELIVERED"
                JsonObject(command.json().filterKeys { it != "deviceId" && it != "status" && it != "createdAt" })
            })
        }
        on("POST", "v1/devices/me/commands/{id}/ack") {
            val device = device()
            val command = commands.firstOrNull { it.id == this["id"] && it.deviceId == device.id } ?: throw HttpError(404, "COMMAND_NOT_FOUND")
            command.status = body.need("status")
            ok
        }
        on("POST", "v1/devices/me/time-requests") {
            val device = device()
            val request = TimeRequest(newId(), device.id, body.need("packageName"), body.int("requestedMinutes") ?: 0, body.str("profileId"), Instant.now())
            timeRequests += request
            device.familyId?.let { backend.emit("family:$it", "time_request_created", mapOf("id" to request.id, "deviceId" to device.id)) }
            ok
        }
        on("GET", "v1/devices/me/rules") {
            rulesFor(device(), null, req.query["sinceRevision"]?.toIntOrNull())
        }
        on("GET", "v1/devices/me/profiles") {
            val device = device()
            val profiles = device.profileIds.mapNotNull { children[it] }.map { child ->
                buildJsonObject {
                    put("id", child.id)
                    put("displayName", child.displayName)
                    put("ageGroup", child.ageGroup)
                    put("rulesRevision", child.revision)
                }
            }
            JsonObject(device.profileState(Instant.now()) + ("profiles" to JsonArray(profiles)))
        }
        on("PUT", "v1/devices/me/active-profile") {
            val device = device()
            device.appliedProfileId = body.need("profileId")
            device.switchSource = body.str("switchSource")
            buildJsonObject {
                put("ok", true)
                put("expectedProfileId", device.expectedProfileId(Instant.now()))
            }
        }
        on("GET", "v1/devices/me/profiles/{id}/rules") {
            val device = device()
            if (this["id"] !in device.profileIds) throw HttpError(404, "PROFILE_NOT_FOUND")
            rulesFor(device, this["id"], req.query["sinceRevision"]?.toIntOrNull())
        }
        on("GET", "v1/time") { buildJsonObject { put("serverTime", Instant.now().toString()) } }
    }

    private fun parentAuthRoutes() {
        on("POST", "v1/auth/otp/request") {
            val phone = body.need("phone")
            val code = digits(6)
            otps[phone] = code to Instant.now().plusSeconds(300)
            // Nothing sends SMS here: the code goes to the log and to the loopback debug endpoint.
            println("[backend stand-in] OTP for $phone: $code")
            buildJsonObject { put("sent", true); put("expiresIn", 300) }
        }
        on("POST", "v1/auth/otp/verify") {
            val phone = body.need("phone")
            val pending = otps[phone]
            if (pending == null || pending.first != body.str("code")) throw HttpError(401, "INVALID_CODE")
            if (pending.second.isBefore(Instant.now())) throw HttpError(401, "CODE_EXPIRED")
            otps.remove(phone)
            val user = users.values.firstOrNull { it.phone == phone } ?: User(newId(), phone).also { user ->
                users[user.id] = user
                // A new account gets its own family, with the account as owner.
                val family = Family(newId(), user.id)
                family.members[user.id] = Member(user.id, "OWNER", Instant.now())
                families[family.id] = family
                user.familyId = family.id
            }
            issueTokens(user)
        }
        on("POST", "v1/auth/refresh") {
            val session = sessions.firstOrNull { it.refreshToken == body.str("refreshToken") } ?: throw HttpError(401, "INVALID_REFRESH_TOKEN")
            session.refreshToken = token()
            session.accessToken = token()
            session.accessExpiresAt = Instant.now().plusSeconds(900)
            tokens(session)
        }
        on("POST", "v1/auth/logout") {
            sessions.removeAll { it.refreshToken == body.str("refreshToken") }
            ok
        }
        on("POST", "v1/auth/logout-others") {
            val user = user()
            sessions.removeAll { it.userId == user.id && it.refreshToken != body.str("refreshToken") }
            ok
        }
        on("POST", "v1/auth/admin/login") {
            val user = users.values.firstOrNull { it.phone == body.str("phone") && it.role == "ADMIN" }
            if (user?.password == null || user.password != body.str("password")) throw HttpError(401, "INVALID_CREDENTIALS")
            issueTokens(user)
        }
        on("GET", "v1/account/me") {
            val user = user()
            buildJsonObject { put("id", user.id); put("phone", user.phone); put("role", user.role) }
        }
        on("DELETE", "v1/account") {
            val user = user()
            users.remove(user.id)
            sessions.removeAll { it.userId == user.id }
            val family = user.familyId?.let { families[it] }
            family?.members?.remove(user.id)
            if (family?.ownerUserId == user.id) {
                families.remove(family.id)
                children.values.removeAll { it.familyId == family.id }
                familyDevices(family.id).forEach { it.revokedAt = Instant.now() }
            }
            ok
        }
    }

    private fun parentRoutes() {
        on("GET", "v1/family") {
            val user = user()
            val family = family()
            buildJsonObject {
                put("id", family.id)
                put("name", family.name)
                put("ownerUserId", family.ownerUserId)
                put("role", family.members[user.id]?.role ?: "MEMBER")
                val owner = family.ownerUserId == user.id
                put("permissions", buildJsonObject {
                    for (key in listOf("manageProfiles", "manageDevices", "manageMembers", "manageBilling")) put(key, owner)
                })
                put("settings", family.settings)
                put("limits", freeLimits)
                put("usage", buildJsonObject {
                    put("profiles", children.values.count { it.familyId == family.id })
                    put("devices", familyDevices(family.id).size)
                    put("parentSeats", family.members.size)
                })
                put("members", JsonArray(family.members.values.map { member ->
                    buildJsonObject {
                        put("id", member.userId)
                        put("userId", member.userId)
                        put("phone", users[member.userId]?.phone)
                        put("role", member.role)
                        put("joinedAt", iso(member.joinedAt))
                    }
                }))
            }
        }
        on("POST", "v1/family/invites") {
            val family = family()
            requireOwner(family)
            val code = digits(8)
            val expiresAt = Instant.now().plus(Duration.ofDays(1))
            invites[code] = family.id to expiresAt
            buildJsonObject { put("id", newId()); put("code", code); put("expiresAt", expiresAt.toString()) }
        }
        on("POST", "v1/family/join") {
            val user = user()
            val invite = invites[body.need("code")]?.takeIf { it.second.isAfter(Instant.now()) } ?: throw HttpError(404, "INVALID_CODE")
            val family = families[invite.first] ?: throw HttpError(404, "INVALID_CODE")
            if (family.members.size >= limit("maxParentSeats")) throw HttpError(403, "PLAN_LIMIT")
            user.familyId?.let { families[it]?.members?.remove(user.id) }
            family.members[user.id] = Member(user.id, "MEMBER", Instant.now())
            user.familyId = family.id
            buildJsonObject { put("familyId", family.id); put("role", "MEMBER") }
        }
        on("DELETE", "v1/family/members/{userId}") {
            val family = family()
            requireOwner(family)
            if (this["userId"] == family.ownerUserId) throw HttpError(400, "OWNER_CANNOT_LEAVE")
            family.members.remove(this["userId"]) ?: throw HttpError(404, "MEMBER_NOT_FOUND")
            users[this["userId"]]?.familyId = null
            ok
        }

        on("GET", "v1/children") { familyChildren(family().id) }
        on("GET", "v1/profiles") { familyChildren(family().id) }
        on("POST", "v1/children") {
            val family = family()
            if (children.values.count { it.familyId == family.id } >= limit("maxProfiles")) throw HttpError(403, "PLAN_LIMIT")
            val child = Child(newId(), family.id, body.need("displayName"), body.str("ageGroup"), Instant.now())
            children[child.id] = child
            child.json()
        }
        on("PATCH", "v1/children/{id}") {
            val child = child(this["id"])
            child.displayName = body.str("displayName") ?: child.displayName
            child.ageGroup = body.str("ageGroup") ?: child.ageGroup
            child.json()
        }
        on("DELETE", "v1/children/{id}") {
            val child = child(this["id"])
            children.remove(child.id)
            for (device in devices.values) {
                device.profileIds.remove(child.id)
                if (device.childId == child.id) device.childId = null
            }
            ok
        }
        on("GET", "v1/children/{id}/devices") {
            val child = child(this["id"])
            JsonArray(devices.values.filter { it.childId == child.id || child.id in it.profileIds }.map { it.status() })
        }
        on("GET", "v1/children/{id}/rules") { child(this["id"]).rules() }
        on("PUT", "v1/children/{id}/rules") {
            val child = child(this["id"])
            // A write based on an older revision is refused, so the app reloads and merges.
            if (body.int("baseRevision") != child.revision) throw HttpError(409, "STALE_REVISION")
            child.payload = body["payload"] ?: throw HttpError(400, "MISSING_PAYLOAD")
            child.revision++
            child.updatedAt = Instant.now()
            devicesOfChild(child.id).forEach {
                backend.emit("device:" + it.id, "rules_changed", mapOf("childId" to child.id, "revision" to child.revision))
            }
            child.rules()
        }
        on("GET", "v1/children/{id}/apps") {
            val child = child(this["id"])
            val entries = LinkedHashMap<String, JsonObject>()
            devicesOfChild(child.id).forEach { entries.putAll(it.catalog) }
            JsonArray(entries.values.toList())
        }
        on("GET", "v1/children/{id}/usage") {
            val ids = devicesOfChild(child(this["id"]).id).map { it.id }.toSet()
            val from = req.query["from"] ?: ""
            val to = req.query["to"] ?: "9999"
            JsonArray(usage.values.filter { it.str("deviceId") in ids && it.need("date") in from..to })
        }
        on("GET", "v1/children/{id}/events") {
            val ids = devicesOfChild(child(this["id"]).id).map { it.id }.toSet()
            JsonArray(events.filter { it.str("deviceId") in ids }.reversed())
        }

        on("GET", "v1/devices") { JsonArray(familyDevices(family().id).map { it.familyDevice() }) }
        on("POST", "v1/pairing/claim") {
            val child = child(body.need("childId"))
            val now = Instant.now()
            val device = devices.values.firstOrNull { it.pairingCode == body.str("code") && it.codeExpiresAt.isAfter(now) && it.revokedAt == null }
                ?: throw HttpError(404, "INVALID_CODE")
            if (familyDevices(child.familyId).size >= limit("maxDevices")) throw HttpError(403, "PLAN_LIMIT")
            device.pairingCode = null
            device.childId = child.id
            device.familyId = child.familyId
            device.profileIds.clear()
            device.profileIds += child.id
            device.activeProfileId = child.id
            device.defaultProfileId = child.id
            backend.emit("device:" + device.id, "rules_changed", mapOf("childId" to child.id, "revision" to child.revision))
            buildJsonObject { put("deviceId", device.id); put("childId", child.id); put("familyId", child.familyId) }
        }
        on("POST", "v1/devices/self-bind") {
            val family = family()
            val device = runCatching { device(req.header("X-Device-Credentials")) }.getOrElse { throw HttpError(409, "RE_PAIR_REQUIRED") }
            if (device.familyId != null && device.familyId != family.id) throw HttpError(409, "DEVICE_IN_OTHER_FAMILY")
            val already = device.familyId == family.id
            if (!already && familyDevices(family.id).size >= limit("maxDevices")) throw HttpError(403, "PLAN_LIMIT")
            val profileIds = body.list("profileIds").map { it.jsonPrimitive.content }.filter { children[it]?.familyId == family.id }
            device.familyId = family.id
            device.name = body.str("name") ?: device.name
            device.profileIds.clear()
            device.profileIds += profileIds
            device.activeProfileId = body.str("activeProfileId") ?: profileIds.firstOrNull()
            device.defaultProfileId = device.activeProfileId
            buildJsonObject {
                put("deviceId", device.id)
                put("familyId", family.id)
                put("profileIds", strings(device.profileIds))
                put("activeProfileId", device.activeProfileId)
                put("alreadyBound", already)
            }
        }
        on("DELETE", "v1/devices/{id}") {
            val device = familyDevice(this["id"])
            // Its credentials stop working: the device must register again.
            device.revokedAt = Instant.now()
            ok
        }
        on("PUT", "v1/devices/{id}/active-profile") {
            val device = familyDevice(this["id"])
            val profileId = body.need("profileId")
            val minutes = body.int("untilMinutes")
            device.activeProfileId = profileId
            device.pinnedProfileId = profileId
            device.pinnedUntil = minutes?.let { Instant.now().plusSeconds(it * 60L) }
            sendCommand(device, "SET_ACTIVE_PROFILE", buildJsonObject { put("profileId", profileId); minutes?.let { put("ttlMinutes", it) } }, profileId)
            ok
        }
        on("PUT", "v1/devices/{id}/profiles") {
            val device = familyDevice(this["id"])
            device.profileIds.clear()
            device.profileIds += body.list("profileIds").map { it.jsonPrimitive.content }
            backend.emit("device:" + device.id, "rules_changed", mapOf("deviceId" to device.id))
            ok
        }
        on("PUT", "v1/devices/{id}/schedules") {
            val device = familyDevice(this["id"])
            device.schedules = body.list("schedules").map { JsonObject(it.jsonObject + ("id" to JsonPrimitive(newId()))) }
            device.activationMode = body.str("activationMode") ?: "SCHEDULED"
            backend.emit("device:" + device.id, "rules_changed", mapOf("deviceId" to device.id))
            ok
        }
        on("GET", "v1/devices/{id}/schedules") { JsonArray(familyDevice(this["id"]).schedules) }
        on("GET", "v1/devices/{id}/status") { familyDevice(this["id"]).status() }
        on("POST", "v1/devices/{id}/commands") {
            val device = familyDevice(this["id"])
            sendCommand(device, body.need("type"), body["payload"] as? JsonObject ?: JsonObject(emptyMap()), body.str("profileId")).json()
        }
        on("GET", "v1/devices/{id}/commands") {
            val device = familyDevice(this["id"])
            JsonArray(commands.filter { it.deviceId == device.id }.map { it.json() })
        }

        on("GET", "v1/time-requests") {
            val ids = familyDevices(family().id).map { it.id }.toSet()
            JsonArray(timeRequests.filter { it.deviceId in ids }.map { it.json() })
        }
        on("POST", "v1/time-requests/{id}/decision") {
            val ids = familyDevices(family().id).map { it.id }.toSet()
            val request = timeRequests.firstOrNull { it.id == this["id"] && it.deviceId in ids } ?: throw HttpError(404, "REQUEST_NOT_FOUND")
            val approve = (body["approve"] as? JsonPrimitive)?.contentOrNull == "true"
            request.status = if (approve) "APPROVED" else "DENIED"
            request.decidedAt = Instant.now()
            // An approval reaches the device as extra minutes for that app.
            if (approve) {
                sendCommand(devices.getValue(request.deviceId), "EXTRA_MINUTES", buildJsonObject {
                    put("packageName", request.packageName)
                    put("minutes", request.requestedMinutes)
                }, request.profileId)
            }
            backend.emit("device:" + request.deviceId, "time_request_decided", mapOf("id" to request.id, "status" to request.status))
            request.json()
        }

        on("GET", "v1/billing/status") { freeSnapshot(user().familyId) }
        on("GET", "v1/billing/config") {
            buildJsonObject {
                put("version", "1")
                put("enabled", true)
                put("packageName", "com.dramenia.hooshyarak")
                put("graceDays", 7)
                put("freeTier", buildJsonObject { put("features", JsonArray(emptyList())); put("limits", freeLimits) })
                put("plans", JsonArray(listOf(30 to "premium_monthly", 365 to "premium_yearly").mapIndexed { i, (days, sku) ->
                    buildJsonObject {
                        put("sku", sku)
                        put("kind", "subscription")
                        put("tier", "premium")
                        put("periodDays", days)
                        put("sortOrder", i)
                    }
                }))
                put("snapshot", freeSnapshot(userForToken(req.header("Authorization")?.removePrefix("Bearer "))?.familyId))
            }
        }
        on("POST", "v1/billing/orders") {
            user()
            val orderId = newId()
            orders[orderId] = body.need("sku")
            buildJsonObject {
                put("orderId", orderId)
                put("payload", token())
                put("sku", orders[orderId])
                put("kind", "subscription")
                put("expiresAt", Instant.now().plusSeconds(900).toEpochMilli())
            }
        }
        // No store can be asked here, so no purchase is ever verified: the account stays on the free plan.
        on("POST", "v1/billing/verify") { user(); throw HttpError(402, "PURCHASE_NOT_VERIFIED") }
        on("POST", "v1/billing/restore") {
            val user = user()
            buildJsonObject {
                put("snapshot", freeSnapshot(user.familyId))
                put("accepted", 0)
                put("rejected", strings(body.list("items").mapNotNull { (it as? JsonObject)?.str("productId") }))
            }
        }
        on("POST", "v1/billing/subscriptions/cancel") { freeSnapshot(user().familyId) }
    }

    private fun otherRoutes() {
        on("POST", "v1/feedback") {
            val user = userForToken(req.header("Authorization")?.removePrefix("Bearer ")?.trim())
            if (req.fields["message"].isNullOrBlank()) throw HttpError(400, "MISSING_MESSAGE")
            val ticket = Ticket(newId(), token(), req.fields, user?.id, user?.phone, Instant.now())
            req.uploads.take(3).forEach { ticket.images += Image(newId(), it.mime, it.bytes) }
            tickets[ticket.id] = ticket
            buildJsonObject {
                put("id", ticket.id)
                put("accessToken", ticket.accessToken)
                put("status", ticket.status)
                put("createdAt", ticket.createdAt.toString())
            }
        }
        on("GET", "v1/feedback/{id}") {
            val ticket = tickets[this["id"]]?.takeIf { it.accessToken == req.header("X-Feedback-Token") } ?: throw HttpError(404, "TICKET_NOT_FOUND")
            ticket.json()
        }
        on("GET", "v1/feedback/{id}/images/{imageId}") {
            val image = tickets[this["id"]]?.images?.firstOrNull { it.id == this["imageId"] } ?: throw HttpError(404, "IMAGE_NOT_FOUND")
            Response(200, image.bytes, image.mime ?: "application/octet-stream")
        }
        on("GET", "v1/admin/feedback") {
            admin()
            val limit = req.query["limit"]?.toIntOrNull() ?: 20
            val offset = req.query["offset"]?.toIntOrNull() ?: 0
            val matching = tickets.values.reversed()
                .filter { t -> req.query["status"]?.let { it == t.status } ?: true }
                .filter { t -> req.query["type"]?.let { it == (t.fields["type"] ?: "OTHER") } ?: true }
            buildJsonObject {
                put("items", JsonArray(matching.drop(offset).take(limit).map { it.item() }))
                put("total", matching.size)
                put("limit", limit)
                put("offset", offset)
            }
        }
        on("GET", "v1/admin/feedback/{id}") { admin(); (tickets[this["id"]] ?: throw HttpError(404, "TICKET_NOT_FOUND")).json() }
        on("POST", "v1/admin/feedback/{id}/reply") {
            admin()
            val ticket = tickets[this["id"]] ?: throw HttpError(404, "TICKET_NOT_FOUND")
            ticket.replies += buildJsonObject {
                put("id", newId())
                put("body", body.need("message"))
                put("createdAt", Instant.now().toString())
            }
            ticket.status = "ANSWERED"
            ticket.updatedAt = Instant.now()
            ticket.json()
        }

        // The update manifest, at the path the app's own update sources name; a PUT from this
        // machine replaces it.
        on("GET", "files/app-update.json") { updateManifest }
        on("PUT", "files/app-update.json") { loopbackOnly(); updateManifest = body; ok }

        // Loopback-only helpers for a person or a test on this machine.
        on("GET", "debug/otp") {
            loopbackOnly()
            val code = otps[req.query["phone"]]?.first ?: throw HttpError(404, "NO_OTP")
            buildJsonObject { put("phone", req.query["phone"]); put("code", code) }
        }
        on("POST", "debug/admins") {
            loopbackOnly()
            val phone = body.need("phone")
            val user = users.values.firstOrNull { it.phone == phone } ?: User(newId(), phone).also { users[it.id] = it }
            user.role = "ADMIN"
            user.password = body.need("password")
            buildJsonObject { put("id", user.id); put("phone", phone); put("role", "ADMIN") }
        }
    }

    private fun Call.admin() {
        if (user().role != "ADMIN") throw HttpError(403, "NOT_ADMIN")
    }

    private fun Call.loopbackOnly() {
        if (!req.loopback) throw HttpError(403, "LOOPBACK_ONLY")
    }
}
