/*
 * Implements the Room DAO interfaces for app rules, the event log, the outbox and usage sessions
 * in one class. Each method binds its parameters into a RoomSQLiteQuery or hands its argument to a
 * task object, then passes that to CoroutinesRoom, which runs reads with no transaction and writes
 * inside one. Observe methods return a Flow that re-runs its query whenever the named table
 * changes. The integer given to the constructor decides which objects fill the three adapter
 * fields. Every method reads the shared database reference, and any method that casts one of those
 * fields depends on the kind the instance was built with.
 */
package app.db.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import app.converters.EnumStringConverters
import app.model2.EventType
import app.profile.dao.AppRuleQueryTask
import app.profile.dao.AppRuleUpdateAdapter
import app.profile.dao.EntityInsertionAdapter
import app.profile.dao.DailyAppUsageRow
import app.profile.dao.DaoQueryCallable
import app.profile.dao.EventLogQueryTask
import app.profile.dao.OutboxReadCallable
import app.profile.dao.PackageUsageSum
import app.profile.dao.OutboxDeleteCallable
import app.profile.dao.RuleWriteTask
import app.profile.dao.StatementQuery
import app.profile.dao.TimestampUpdateTask
import app.profile.dao.UpdateRuleCallable
import app.profile.dao.UsageAdapter
import app.profile.dao.UsageInsertAdapter
import app.profile.dao.UsageStateUpdateCallable
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl
import com.dramenia.hooshyarak.data.db.dao.AppRuleDao
import com.dramenia.hooshyarak.data.db.dao.EventLogDao
import com.dramenia.hooshyarak.data.db.dao.OutboxDao
import com.dramenia.hooshyarak.data.db.dao.UsageSessionDao
import com.dramenia.hooshyarak.data.db.entity.AppRuleEntity
import com.dramenia.hooshyarak.data.db.entity.EventLogEntity
import com.dramenia.hooshyarak.data.db.entity.OutboxEventEntity
import com.dramenia.hooshyarak.data.db.entity.OutboxUsageEntity
import com.dramenia.hooshyarak.data.db.entity.UsageSessionEntity
import com.dramenia.hooshyarak.data.db.entity.UsageSyncStateEntity
import kotlinx.coroutines.flow.Flow

/**
 * Shared implementation behind the app rule, event log, outbox and usage session DAOs; the kind
 * passed to the constructor decides what each field holds.
 */
class UsageDatabaseDao : AppRuleDao, EventLogDao, OutboxDao, UsageSessionDao {
    /**
     * Typed as Any because each constructor kind stores a different class here, so a reader must
     * cast it to whatever that kind put in.
     */
    @JvmField
    val insertAdapter: Any
    /**
     * countByType casts this field to EnumStringConverters, which the constructor stores here only
     * for kind 3; on any other kind that cast throws ClassCastException.
     */
    @JvmField
    val deleteAdapter: Any
    /**
     * Holds a different object for each constructor kind; kind 4 puts a combined insert-and-update
     * adapter here.
     */
    @JvmField
    val cleanupAdapter: Any
    /**
     * Nullable and mutable, yet every method casts it to the database type and applies !!, so
     * setting it to null makes any later DAO call throw NullPointerException.
     */
    @JvmField
    var database: Any? = null

    /**
     * Stores the database, then lets i pick the contents of the three adapter fields; any i other
     * than 3, 4 or 5 falls to the else branch. Each branch must assign all three val fields, or
     * the constructor does not compile.
     */
    constructor(db: HooshyarakDatabase_Impl, i: Int) {
        this.database = db
        when (i) {
            // The only branch that puts EnumStringConverters into deleteAdapter, which is what
            // countByType requires.
            3 -> {
                this.deleteAdapter = EnumStringConverters()
                this.insertAdapter = EntityInsertionAdapter(this, db, 1)
                this.cleanupAdapter = StatementQuery(db, 1)
            }
            4 -> {
                this.insertAdapter = UsageInsertAdapter(db, 1)
                this.deleteAdapter = UsageInsertAdapter(db, 2)
                // Room's EntityUpsertionAdapter tries the insert first and runs the update when
                // the insert hits a unique-constraint conflict, so the two wrapped objects must
                // target the same table.
                this.cleanupAdapter = EntityUpsertionAdapter(
                    UsageInsertAdapter(db, 3),
                    UsageAdapter(db, 1)
                )
            }
            5 -> {
                this.insertAdapter = UsageInsertAdapter(db, 6)
                this.deleteAdapter = StatementQuery(db, 10)
                this.cleanupAdapter = StatementQuery(db, 11)
            }
            else -> {
                // Here the converters go into cleanupAdapter instead, so countByType's cast of
                // deleteAdapter fails on an instance built with this kind.
                this.cleanupAdapter = EnumStringConverters()
                this.insertAdapter = StatementQuery(db, 0)
                this.deleteAdapter = EntityUpsertionAdapter(
                    EntityInsertionAdapter(this, db, 0),
                    AppRuleUpdateAdapter(this, db)
                )
            }
        }
    }

    /**
     * The true argument makes CoroutinesRoom run the task inside a transaction; the Long the task
     * returns is passed back unchanged.
     */
    override suspend fun upsert(entity: AppRuleEntity) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, RuleWriteTask(0, this, entity)) as Long

    override fun observeByProfile(profileId: Long): Flow<List<AppRuleEntity>> {
        // Bind indexes start at 1, so profileId fills the single placeholder. Ordering by
        // packageName gives the Flow a stable order between emissions.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_rules WHERE profileId = ? ORDER BY packageName ASC", 1).apply { bindLong(1, profileId) }
        // Room re-runs the query and emits a fresh list each time app_rules is invalidated by a
        // write.
        return CoroutinesRoom.createFlow((database as HooshyarakDatabase_Impl?)!!, false, arrayOf("app_rules"), AppRuleQueryTask(this, query, 0)) as Flow<List<AppRuleEntity>>
    }

    override fun observeByProfileAndPackage(profileId: Long, packageName: String): Flow<AppRuleEntity?> {
        // LIMIT 1 caps the result at one row, so the Flow emits that rule or null when no row
        // matches.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_rules WHERE profileId = ? AND packageName = ? LIMIT 1", 2).apply { bindLong(1, profileId); bindString(2, packageName) }
        return CoroutinesRoom.createFlow((database as HooshyarakDatabase_Impl?)!!, false, arrayOf("app_rules"), AppRuleQueryTask(this, query, 1)) as Flow<AppRuleEntity?>
    }

    override suspend fun getByProfile(profileId: Long): List<AppRuleEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_rules WHERE profileId = ?", 1).apply { bindLong(1, profileId) }
        // CoroutinesRoom cancels this signal when the calling coroutine is cancelled, which aborts
        // the running query.
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, AppRuleQueryTask(this, query, 3)) as List<AppRuleEntity>
    }

    override suspend fun getByProfileAndPackage(profileId: Long, packageName: String): AppRuleEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_rules WHERE profileId = ? AND packageName = ? LIMIT 1", 2).apply { bindLong(1, profileId); bindString(2, packageName) }
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, AppRuleQueryTask(this, query, 2)) as AppRuleEntity?
    }

    /**
     * This overload takes an epoch-millisecond cutoff; the one below takes a date key, and Kotlin
     * picks between them by the argument's type.
     */
    override suspend fun deleteOlderThan(cutoffEpochMs: Long) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, TimestampUpdateTask(this, cutoffEpochMs, 0)) as Unit

    /**
     * Runs as a write transaction; nothing is returned to the caller.
     */
    override suspend fun deleteOlderThan(cutoffDateKey: String) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, RuleWriteTask(7, this, cutoffDateKey)) as Unit

    override suspend fun insert(entity: EventLogEntity) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, RuleWriteTask(1, this, entity)) as Long

    override fun observeRecent(limit: Int): Flow<List<EventLogEntity>> {
        // Newest rows come first, and the Int limit is widened to Long for binding; for example, a
        // limit of 20 yields the 20 latest entries.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM event_log ORDER BY timestamp DESC LIMIT ?", 1).apply { bindLong(1, limit.toLong()) }
        return CoroutinesRoom.createFlow((database as HooshyarakDatabase_Impl?)!!, false, arrayOf("event_log"), EventLogQueryTask(this, query, 0)) as Flow<List<EventLogEntity>>
    }

    override suspend fun countByType(type: EventType, startInclusive: Long, endInclusive: Long): Int {
        val query: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM event_log WHERE type = ? AND timestamp BETWEEN ? AND ?", 3)
        // The enum is stored as text, so it is bound in the same string form the converter
        // produces; otherwise no row would match.
        query.bindString(1, (deleteAdapter as EnumStringConverters).eventTypeToString(type))
        query.bindLong(2, startInclusive)
        query.bindLong(3, endInclusive)
        val querySignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, querySignal, EventLogQueryTask(this, query, 2)) as Int
    }

    override suspend fun recent(limit: Int): List<EventLogEntity?>? {
        // Same query as observeRecent, but read once rather than observed.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM event_log ORDER BY timestamp DESC LIMIT ?", 1)
        query.bindLong(1, limit.toLong())
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, EventLogQueryTask(this, query, 1)) as List<EventLogEntity?>?
    }

    override suspend fun insert(session: UsageSessionEntity) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, RuleWriteTask(6, this, session)) as Long

    override fun observeByProfileAndDate(profileId: Long, dateKey: String): Flow<List<UsageSessionEntity>> {
        // Returns one day's sessions for a profile in start-time order, and re-emits whenever
        // usage_sessions changes.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM usage_sessions WHERE profileId = ? AND dateKey = ? ORDER BY startEpochMs ASC", 2).apply { bindLong(1, profileId); bindString(2, dateKey) }
        return CoroutinesRoom.createFlow((database as HooshyarakDatabase_Impl?)!!, false, arrayOf("usage_sessions"), DaoQueryCallable(this, query, 1)) as Flow<List<UsageSessionEntity>>
    }

    override suspend fun sumMsForPackage(profileId: Long, dateKey: String, packageName: String): Long {
        // Each session adds its end minus its start. Sessions at 1000–4000 and 5000–6000 give 3000
        // + 1000 = 4000 ms. COALESCE turns the NULL that SUM returns for no matching rows into 0.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(endEpochMs - startEpochMs), 0) FROM usage_sessions WHERE profileId = ? AND dateKey = ? AND packageName = ?", 3)
        query.bindLong(1, profileId)
        query.bindString(2, dateKey)
        query.bindString(3, packageName)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, DaoQueryCallable(this, query, 2)) as Long
    }

    override suspend fun sumMsTotal(profileId: Long, dateKey: String): Long {
        // Same sum without the package filter, so every app's sessions for that profile and day
        // are totalled.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(endEpochMs - startEpochMs), 0) FROM usage_sessions WHERE profileId = ? AND dateKey = ?", 2)
        query.bindLong(1, profileId)
        query.bindString(2, dateKey)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, DaoQueryCallable(this, query, 3)) as Long
    }

    override suspend fun sumsInRange(profileId: Long, fromDateKeyInclusive: String, toDateKeyInclusive: String): List<DailyAppUsageRow?>? {
        // Date keys are compared as text, so the range follows the text order of the keys. Rows
        // come back one per date and package pair.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT dateKey AS dateKey, packageName AS packageName, COALESCE(SUM(endEpochMs - startEpochMs), 0) AS totalMs FROM usage_sessions WHERE profileId = ? AND dateKey BETWEEN ? AND ? GROUP BY dateKey, packageName", 3)
        query.bindLong(1, profileId)
        query.bindString(2, fromDateKeyInclusive)
        query.bindString(3, toDateKeyInclusive)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, DaoQueryCallable(this, query, 0)) as List<DailyAppUsageRow?>?
    }

    override suspend fun sumPerPackage(profileId: Long, dateKey: String): List<PackageUsageSum?>? {
        // One row per package for the day; each totalMs is computed the same way as in
        // sumMsForPackage.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT packageName AS packageName, COALESCE(SUM(endEpochMs - startEpochMs), 0) AS totalMs FROM usage_sessions WHERE profileId = ? AND dateKey = ? GROUP BY packageName", 2)
        query.bindLong(1, profileId)
        query.bindString(2, dateKey)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, DaoQueryCallable(this, query, 4)) as List<PackageUsageSum?>?
    }

    override suspend fun usageBatch(): List<OutboxUsageEntity?>? {
        // Takes at most the 200 oldest rows by createdAt, so a large backlog is read over several
        // calls.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM outbox_usage ORDER BY createdAt ASC LIMIT 200", 0)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, OutboxReadCallable(this, query, 3)) as List<OutboxUsageEntity?>?
    }

    /**
     * The whole list goes to a single task that runs inside one transaction.
     */
    override suspend fun insertUsage(list: List<OutboxUsageEntity>) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, OutboxDeleteCallable(this, list, 2)) as Unit

    override suspend fun eventsBatch(): List<OutboxEventEntity?>? {
        // Same batching as usageBatch, applied to the events table.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM outbox_events ORDER BY createdAt ASC LIMIT 200", 0)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, OutboxReadCallable(this, query, 4)) as List<OutboxEventEntity?>?
    }

    override suspend fun insertEvents(list: List<OutboxEventEntity>) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, OutboxDeleteCallable(this, list, 3)) as Unit

    /**
     * Runs the task in a write transaction and returns nothing.
     */
    override suspend fun upsertSyncState(syncState: UsageSyncStateEntity) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, RuleWriteTask(3, this, syncState)) as Unit

    override suspend fun syncState(dateKey: String, packageName: String): UsageSyncStateEntity? {
        // No LIMIT here; the task maps the result to a single entity or null.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM usage_sync_state WHERE dateKey = ? AND packageName = ?", 2)
        query.bindString(1, dateKey)
        query.bindString(2, packageName)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, OutboxReadCallable(this, query, 2)) as UsageSyncStateEntity?
    }

    override suspend fun eventsForLogIds(list: List<Long>): List<OutboxEventEntity?>? {
        val stringBuilder: StringBuilder = StringBuilder("SELECT * FROM outbox_events WHERE eventLogId IN (")
        val size: Int = list.size
        // Writes one comma-separated placeholder per id, so for ids [5, 9] the SQL ends in "IN
        // (?,?)".
        appendPlaceholders(stringBuilder, size)
        // The argument count equals the list size, matching the number of placeholders bound in
        // the loop below.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), size)
        var idx: Int = 1
        // Binds ids in list order starting at index 1; in the example above, 5 goes to 1 and 9
        // goes to 2.
        for (value: Long in list) {
            query.bindLong(idx, value)
            idx++
        }
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, OutboxReadCallable(this, query, 0)) as List<OutboxEventEntity?>?
    }

    /**
     * The list of string keys goes to a task that runs inside one write transaction.
     */
    override suspend fun deleteEvents(list: List<String>) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, OutboxDeleteCallable(this, list, 1)) as Unit

    /**
     * Same pattern as deleteEvents, using the other task kind for the usage table.
     */
    override suspend fun deleteUsage(list: List<String>) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, OutboxDeleteCallable(this, list, 0)) as Unit

    override suspend fun pendingUsageSeconds(dateKey: String, packageName: String): Int {
        // Sums deltaSeconds, so the unit is seconds rather than the milliseconds the session sums
        // use; COALESCE returns 0 when nothing is pending.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(deltaSeconds), 0) FROM outbox_usage WHERE dateKey = ? AND packageName = ?", 2)
        query.bindString(1, dateKey)
        query.bindString(2, packageName)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, OutboxReadCallable(this, query, 1)) as Int
    }

    override suspend fun updateEnd(sessionId: Long, endEpochMs: Long) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, UpdateRuleCallable(this, endEpochMs, sessionId)) as Unit

    override suspend fun delete(id: Long, packageName: String) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, UsageStateUpdateCallable(this, id, packageName)) as Unit

}
