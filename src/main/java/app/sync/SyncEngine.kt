package app.sync

import app.permission.PermissionChecker
import app.prefs.RuleStateStore
import app.service.CountRepository
import app.service.ProfileRepository
import app.service.SessionRepository
import app.service.SuspendHandler
import com.dramenia.hooshyarak.data.db.dao.OutboxDao
import com.dramenia.hooshyarak.data.db.entity.OutboxEventEntity
import com.dramenia.hooshyarak.data.db.entity.OutboxUsageEntity
import com.dramenia.hooshyarak.data.db.entity.UsageSyncStateEntity
import com.dramenia.hooshyarak.sync.HooshyarakApi
import com.dramenia.hooshyarak.sync.dto.AckRequest
import com.dramenia.hooshyarak.sync.dto.CatalogAppDto
import com.dramenia.hooshyarak.sync.dto.EventItemDto
import com.dramenia.hooshyarak.sync.dto.HeartbeatRequest
import com.dramenia.hooshyarak.sync.dto.IngestEventsRequest
import com.dramenia.hooshyarak.sync.dto.IngestUsageRequest
import com.dramenia.hooshyarak.sync.dto.UploadCatalogRequest
import com.dramenia.hooshyarak.sync.dto.UsageItemDto
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.BooleanPrefWriter
import app.prefs.DurationPrefWriter
import app.prefs.IntPrefWriter
import app.prefs.LongPrefWriter
import app.prefs.RuleEntryRemover
import app.prefs.RuleRevisionWriter

/**
 * The child device's side of the sync with the server. A full sync ([syncAll]) sets the clock
 * offset, refreshes the assigned profiles and their rules and uploads the app catalog, then does
 * what a changes-only sync ([syncChanges]) does: pull the device's rules and pending commands,
 * queue new event-log rows and usage into the outbox, upload the outbox and send a heartbeat.
 * One sync runs at a time; a failing step ends that sync, and what it left queued goes next time.
 */
class SyncEngine internal constructor(
    private val api: HooshyarakApi,
    private val stateStore: RuleStateStore,
    private val outbox: OutboxDao,
    private val rulesMapper: RulePayloadMapper,
    private val commandHandler: CommandHandler,
    private val clockGuard: ClockTamperDetector,
    private val usageRepo: ProfileRepository,
    private val eventLogRepo: CountRepository,
    private val profilesRepo: SessionRepository,
    private val profileSync: ProfileSyncer,
    private val appCatalog: SuspendHandler,
    private val permissions: PermissionChecker,
) {
    private val lock = Mutex()

    /** The sync SyncModeRunner runs when a child mode starts; a failure is only logged. */
    suspend fun runSyncCycle() {
        syncNow().onFailure { Timber.w(it, "Sync cycle failed") }
    }

    suspend fun syncNow(): Result<Unit> = runCatching { syncAll() }

    suspend fun pushNow(): Result<Unit> = runCatching { syncChanges() }

    suspend fun syncAll() = lock.withLock {
        syncTime()
        syncBulk()
        certifyAccount()
        changes()
    }

    suspend fun syncChanges() = lock.withLock { changes() }

    private suspend fun changes() {
        syncProfiles()
        fetchCommands()
        tick()
        processPending()
        syncUsage()
        drainOutbox()
        syncOutbox()
        refreshSchedule()
    }

    /** Stores how far the server's clock is ahead of this device's, taken at the request's middle. */
    suspend fun syncTime() {
        val sentAt = System.currentTimeMillis()
        val serverMs = Instant.parse(api.serverTime().serverTime).toEpochMilli()
        val receivedAt = System.currentTimeMillis()
        stateStore.dataStore.edit(DurationPrefWriter(serverMs - (sentAt + receivedAt) / 2, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Refreshes the profiles assigned to this device, then pulls the rules of each one whose
     * revision moved past the one last applied, into its local profile.
     */
    suspend fun syncBulk() {
        val remote = profileSync.fetchProfiles() ?: return
        for (dto in remote.profiles) {
            val profile = profilesRepo.getProfileByRemoteId(dto.id) ?: continue
            val applied = stateStore.readRuleRevisionFor(dto.id)
            if (applied != 0 && applied == dto.rulesRevision) continue
            val response = api.profileRules(dto.id, applied.takeIf { it != 0 })
            val payload = response.payload
            if (!response.unchanged && payload != null) {
                PushRulesCoroutine(rulesMapper, profile.id, payload)
            }
            stateStore.dataStore.edit(RuleRevisionWriter(dto.id, response.revision, null) as suspend (MutablePreferences) -> Unit)
        }
    }

    /** Uploads the installed-app catalog when it changed since the last upload. */
    suspend fun certifyAccount() {
        if (!stateStore.readCatalogDirty()) return
        val apps = appCatalog.handle().map { CatalogAppDto(it.packageName, it.label, it.isSystem) }
        api.uploadCatalog(UploadCatalogRequest(apps))
        stateStore.dataStore.edit(BooleanPrefWriter(false, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Pulls the device's rules when their revision moved and applies them to the active profile.
     */
    suspend fun syncProfiles() {
        val applied = stateStore.readRuleRevision()
        val response = api.myRules(applied.takeIf { it != 0 })
        if (response.unchanged) return
        val payload = response.payload
        val profile = profilesRepo.getActiveProfile()
        if (payload != null && profile == null) return
        if (payload != null && profile != null) {
            PushRulesCoroutine(rulesMapper, profile.id, payload)
        }
        stateStore.dataStore.edit(IntPrefWriter(response.revision, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Applies each pending command once and acknowledges it with the result. A command seen
     * before is acknowledged again without being applied; one that asks for a retry is forgotten
     * and not acknowledged, so it is applied when it comes again.
     */
    suspend fun fetchCommands() {
        for (command in api.pendingCommands()) {
            val result = if (stateStore.appendAppliedCommand(command.id)) {
                commandHandler.handleCommand(command)
            } else {
                ApplyResult.APPLIED
            }
            if (result == ApplyResult.RETRY) {
                stateStore.dataStore.edit(RuleEntryRemover(command.id, null) as suspend (MutablePreferences) -> Unit)
                continue
            }
            api.ackCommand(command.id, AckRequest(result.name))
        }
    }

    /** Checks the wall clock against elapsed time; a jump is logged as an event and goes up with them. */
    suspend fun tick() {
        clockGuard.checkForTamper()
    }

    /** Queues the event-log rows written since the last one queued (each row once) into the outbox. */
    suspend fun processPending() {
        val lastId = stateStore.readLastEventId()
        val fresh = eventLogRepo.loadById(EVENT_BATCH).filter { it.id > lastId }
        if (fresh.isEmpty()) return
        val queued = outbox.eventsForLogIds(fresh.map { it.id }).map { it.eventLogId }.toSet()
        val profileId = profilesRepo.getActiveProfile()?.remoteId
        val now = System.currentTimeMillis()
        outbox.insertEvents(
            fresh.filter { it.id !in queued }.map { event ->
                OutboxEventEntity(
                    id = UUID.randomUUID().toString(),
                    eventLogId = event.id,
                    type = event.type.name,
                    packageName = event.packageName,
                    details = event.details,
                    timestamp = event.timestamp,
                    createdAt = now,
                    profileRemoteId = profileId,
                )
            }
        )
        stateStore.dataStore.edit(LongPrefWriter(fresh.maxOf { it.id }, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Queues the device's usage of yesterday and today (a late rollover hour keeps sessions on
     * yesterday) that is neither sent nor queued yet, per day and package as the sent totals are
     * kept, as a delta of seconds for the active profile.
     */
    suspend fun syncUsage() {
        val today = LocalDate.now()
        val now = System.currentTimeMillis()
        val profiles = profilesRepo.observeProfiles().first()
        val profileId = profilesRepo.getActiveProfile()?.remoteId
        val queued = ArrayList<OutboxUsageEntity>()
        for (day in listOf(today.minusDays(1), today)) {
            val dateKey = day.toString()
            val totals = HashMap<String, Long>()
            for (profile in profiles) {
                for ((packageName, ms) in usageRepo.sumsByPackage(profile.id, dateKey)) {
                    totals[packageName] = (totals[packageName] ?: 0L) + ms
                }
            }
            for ((packageName, totalMs) in totals) {
                val sent = outbox.syncState(dateKey, packageName)?.sentSeconds ?: 0L
                val pending = outbox.pendingUsageSeconds(dateKey, packageName)
                val delta = totalMs / 1000 - sent - pending
                if (delta > 0) {
                    queued += OutboxUsageEntity(
                        deltaSeconds = delta.toInt(),
                        createdAt = now,
                        id = UUID.randomUUID().toString(),
                        dateKey = dateKey,
                        packageName = packageName,
                        profileRemoteId = profileId,
                    )
                }
            }
        }
        if (queued.isNotEmpty()) outbox.insertUsage(queued)
    }

    /** Uploads the queued events, one request per profile, and drops each batch once accepted. */
    suspend fun drainOutbox() {
        while (true) {
            val batch = outbox.eventsBatch()
            if (batch.isEmpty()) return
            for ((profileId, rows) in batch.groupBy { it.profileRemoteId }) {
                val items = rows.map {
                    EventItemDto(it.id, it.type, it.packageName, it.details, Instant.ofEpochMilli(it.timestamp).toString())
                }
                api.uploadEvents(IngestEventsRequest(items, profileId))
                outbox.deleteEvents(rows.map { it.id })
            }
        }
    }

    /**
     * Uploads the queued usage deltas, one request per profile; once accepted, each delta is
     * added to what was sent for its day and package, and leaves the outbox.
     */
    suspend fun syncOutbox() {
        while (true) {
            val batch = outbox.usageBatch()
            if (batch.isEmpty()) return
            for ((profileId, rows) in batch.groupBy { it.profileRemoteId }) {
                val items = rows.map { UsageItemDto(it.id, it.dateKey, it.packageName, it.deltaSeconds) }
                api.uploadUsage(IngestUsageRequest(items, profileId))
                for (row in rows) {
                    val sent = outbox.syncState(row.dateKey, row.packageName)?.sentSeconds ?: 0L
                    outbox.upsertSyncState(UsageSyncStateEntity(row.dateKey, row.packageName, sent + row.deltaSeconds))
                }
                outbox.deleteUsage(rows.map { it.id })
            }
        }
    }

    /** Sends the heartbeat: the setup-health checks and the profile last applied, with its source. */
    suspend fun refreshSchedule() {
        val health = LinkedHashMap<String, Boolean>()
        for ((item, granted) in permissions.checkAll()) health[item.name] = granted
        val (appliedProfileId, switchSource) = stateStore.readAppliedSwitch()
        api.heartbeat(HeartbeatRequest(health = health, appliedProfileId = appliedProfileId, switchSource = switchSource))
    }

    private companion object {
        /** How many of the newest event-log rows one sync looks at. */
        const val EVENT_BATCH = 500
    }
}
