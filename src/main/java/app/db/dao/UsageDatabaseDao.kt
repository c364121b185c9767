package app.db.dao

import android.graphics.Typeface
import android.os.CancellationSignal
import androidx.emoji2.text.EmojiMetadata
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.work.Data
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao
import app.converters.EnumStringConverters
import app.model2.EventType
import app.profile.dao.AppRuleQueryTask
import app.profile.dao.AppRuleUpdateAdapter
import app.profile.dao.ConvertingInsertionAdapter
import app.profile.dao.DaoQueryCallable
import app.profile.dao.EntityWriteCallable
import app.profile.dao.EventLogQueryTask
import app.profile.dao.OlderThanDeleteCallable
import app.profile.dao.OutboxReadCallable
import app.profile.dao.OutboxWriteCallable
import app.profile.dao.RuleCleanupAdapter
import app.profile.dao.RuleDeleteCallable
import app.profile.dao.StatementQuery
import app.profile.dao.TimestampUpdateTask
import app.profile.dao.UsageInsertAdapter
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl
import com.dramenia.hooshyarak.data.db.dao.AppRuleDao
import com.dramenia.hooshyarak.data.db.dao.EventLogDao
import com.dramenia.hooshyarak.data.db.dao.OutboxDao
import com.dramenia.hooshyarak.data.db.dao.UsageByPackage
import com.dramenia.hooshyarak.data.db.dao.UsageInRange
import com.dramenia.hooshyarak.data.db.dao.UsageSessionDao
import com.dramenia.hooshyarak.data.db.entity.AppRuleEntity
import com.dramenia.hooshyarak.data.db.entity.EventLogEntity
import com.dramenia.hooshyarak.data.db.entity.OutboxEventEntity
import com.dramenia.hooshyarak.data.db.entity.OutboxUsageEntity
import com.dramenia.hooshyarak.data.db.entity.UsageSessionEntity
import com.dramenia.hooshyarak.data.db.entity.UsageSyncStateEntity
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import okhttp3.internal.connection.RealCall
import okhttp3.internal.okHttpName
import okhttp3.internal.threadFactory

/**
 * Shared implementation behind several DAOs, the HTTP call dispatcher and the emoji
 * metadata repository; the constructor used decides what each field holds.
 */
class UsageDatabaseDao : AppRuleDao, EventLogDao, OutboxDao, UsageSessionDao, SystemIdInfoDao, WorkProgressDao {
    /**
     * What these three fields hold depends on the constructor used. Each method casts them to the
     * type its constructor stored, so a method called on an instance built another way fails with
     * ClassCastException.
     */
    @JvmField
    val insertAdapter: Any
    @JvmField
    val deleteAdapter: Any
    @JvmField
    val cleanupAdapter: Any
    @JvmField
    var database: Any? = null

    /**
     * Case 7 selects one set of insert and statement helpers, and any other value selects the
     * other set. `database` is always the WorkDatabase_Impl.
     */
    constructor(db: WorkDatabase_Impl, i: Int) {
        this.database = db
        when (i) {
            7 -> {
                this.insertAdapter = UsageInsertAdapter(db, 11)
                this.deleteAdapter = StatementQuery(db, 14)
                this.cleanupAdapter = StatementQuery(db, 15)
            }
            else -> {
                this.insertAdapter = UsageInsertAdapter(db, 9)
                this.deleteAdapter = StatementQuery(db, 12)
                this.cleanupAdapter = StatementQuery(db, 13)
            }
        }
    }

    // Dispatcher queues: ready async calls, running async calls, running sync calls
    constructor() {
        insertAdapter = ArrayDeque<Any?>()
        deleteAdapter = ArrayDeque<Any?>()
        cleanupAdapter = ArrayDeque<Any?>()
    }

    /**
     * Cases 3, 4 and 5 each build their own helpers, and any other value falls to the last branch.
     * `database` is always the given database.
     */
    constructor(db: HooshyarakDatabase_Impl, i: Int) {
        this.database = db
        when (i) {
            3 -> {
                this.deleteAdapter = EnumStringConverters()
                this.insertAdapter = ConvertingInsertionAdapter(this, db, 1)
                this.cleanupAdapter = StatementQuery(db, 1)
            }
            4 -> {
                this.insertAdapter = UsageInsertAdapter(db, 1)
                this.deleteAdapter = UsageInsertAdapter(db, 2)
                this.cleanupAdapter = EntityUpsertionAdapter(
                    UsageInsertAdapter(db, 3),
                    RuleCleanupAdapter(db, 1)
                )
            }
            5 -> {
                this.insertAdapter = UsageInsertAdapter(db, 6)
                this.deleteAdapter = StatementQuery(db, 10)
                this.cleanupAdapter = StatementQuery(db, 11)
            }
            else -> {
                this.cleanupAdapter = EnumStringConverters()
                this.insertAdapter = StatementQuery(db, 0)
                this.deleteAdapter = EntityUpsertionAdapter(
                    ConvertingInsertionAdapter(this, db, 0),
                    AppRuleUpdateAdapter(this, db)
                )
            }
        }
    }

    // Emoji metadata: one char pair per emoji id, and a lookup tree over the codepoints
    constructor(typeface: Typeface, metadataList: MetadataList) {
        cleanupAdapter = typeface
        database = metadataList
        deleteAdapter = MetadataRepo.Node(1024)
        // Each emoji id gets a fixed two-char slot. Character.toChars writes one char for a BMP id
        // or two for a supplementary id, so either fits. Example: 3 entries give 6 chars, and
        // entry 2 starts at offset 4.
        insertAdapter = CharArray(metadataList.listLength() * 2)
        val count = metadataList.listLength()
        for (index in 0 until count) {
            val metadata = EmojiMetadata(this, index)
            Character.toChars(metadata.id, insertAdapter as CharArray, index * 2)
            // put indexes up to codepointsLength - 1, so a length of 0 would give -1. A failing
            // entry throws IllegalArgumentException partway through the loop.
            require(metadata.codepointsLength > 0) { "invalid metadata codepoint length" }
            (deleteAdapter as MetadataRepo.Node).put(metadata, 0, metadata.codepointsLength - 1)
        }
    }

    /**
     * The true flag makes Room run the write inside a transaction.
     */
    override suspend fun upsert(entity: AppRuleEntity) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, EntityWriteCallable(0, this, entity))

    override fun observeByProfile(profileId: Long): Flow<List<AppRuleEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_rules WHERE profileId = ? ORDER BY packageName ASC", 1).apply { bindLong(1, profileId) }
        // The flow re-queries whenever app_rules is invalidated and emits the new list.
        return CoroutinesRoom.createFlow((database as HooshyarakDatabase_Impl?)!!, false, arrayOf("app_rules"), AppRuleQueryTask(this, query, 0))
    }

    override fun observeByProfileAndPackage(profileId: Long, packageName: String): Flow<AppRuleEntity?> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_rules WHERE profileId = ? AND packageName = ? LIMIT 1", 2).apply { bindLong(1, profileId); bindString(2, packageName) }
        return CoroutinesRoom.createFlow((database as HooshyarakDatabase_Impl?)!!, false, arrayOf("app_rules"), AppRuleQueryTask(this, query, 1))
    }

    override suspend fun getByProfile(profileId: Long): List<AppRuleEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_rules WHERE profileId = ?", 1).apply { bindLong(1, profileId) }
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, AppRuleQueryTask(this, query, 3))
    }

    override suspend fun getByProfileAndPackage(profileId: Long, packageName: String): AppRuleEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM app_rules WHERE profileId = ? AND packageName = ? LIMIT 1", 2).apply { bindLong(1, profileId); bindString(2, packageName) }
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, AppRuleQueryTask(this, query, 2))
    }

    override suspend fun deleteOlderThan(cutoffEpochMs: Long) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, OlderThanDeleteCallable(this, cutoffEpochMs, 0))

    override suspend fun deleteOlderThan(cutoffDateKey: String) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, EntityWriteCallable(7, this, cutoffDateKey))

    override suspend fun insert(entity: EventLogEntity) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, EntityWriteCallable(1, this, entity))

    override fun observeRecent(limit: Int): Flow<List<EventLogEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM event_log ORDER BY timestamp DESC LIMIT ?", 1).apply { bindLong(1, limit.toLong()) }
        return CoroutinesRoom.createFlow((database as HooshyarakDatabase_Impl?)!!, false, arrayOf("event_log"), EventLogQueryTask(this, query, 0))
    }

    override suspend fun countByType(type: EventType, startInclusive: Long, endInclusive: Long): Long {
        val query: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM event_log WHERE type = ? AND timestamp BETWEEN ? AND ?", 3)
        // The event type is bound as a string through the converter in deleteAdapter. Only
        // instances built with case 3 hold one there. BETWEEN includes both timestamps.
        query.bindString(1, (deleteAdapter as EnumStringConverters).eventTypeToString(type))
        query.bindLong(2, startInclusive)
        query.bindLong(3, endInclusive)
        val querySignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, querySignal, EventLogQueryTask(this, query, 2))
    }

    override suspend fun recent(limit: Int): List<EventLogEntity?>? {
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM event_log ORDER BY timestamp DESC LIMIT ?", 1)
        query.bindLong(1, limit.toLong())
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, EventLogQueryTask(this, query, 1))
    }

    override suspend fun insert(session: UsageSessionEntity) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, EntityWriteCallable(6, this, session))

    override fun observeByProfileAndDate(profileId: Long, dateKey: String): Flow<List<UsageSessionEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM usage_sessions WHERE profileId = ? AND dateKey = ? ORDER BY startEpochMs ASC", 2).apply { bindLong(1, profileId); bindString(2, dateKey) }
        return CoroutinesRoom.createFlow((database as HooshyarakDatabase_Impl?)!!, false, arrayOf("usage_sessions"), DaoQueryCallable(this, query, 1))
    }

    override suspend fun sumMsForPackage(profileId: Long, dateKey: String, packageName: String): Long {
        // COALESCE turns an empty match into 0 instead of NULL. Example: sessions 1000–4000 and
        // 5000–6000 sum to 4000 ms.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(endEpochMs - startEpochMs), 0) FROM usage_sessions WHERE profileId = ? AND dateKey = ? AND packageName = ?", 3)
        query.bindLong(1, profileId)
        query.bindString(2, dateKey)
        query.bindString(3, packageName)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, DaoQueryCallable(this, query, 2))
    }

    override suspend fun sumMsTotal(profileId: Long, dateKey: String): Long {
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(endEpochMs - startEpochMs), 0) FROM usage_sessions WHERE profileId = ? AND dateKey = ?", 2)
        query.bindLong(1, profileId)
        query.bindString(2, dateKey)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, DaoQueryCallable(this, query, 3))
    }

    override suspend fun sumsInRange(profileId: Long, fromDateKeyInclusive: String, toDateKeyInclusive: String): List<UsageInRange?>? {
        // dateKey BETWEEN compares strings and includes both ends. Only date and package pairs
        // that have sessions produce a row.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT dateKey AS dateKey, packageName AS packageName, COALESCE(SUM(endEpochMs - startEpochMs), 0) AS totalMs FROM usage_sessions WHERE profileId = ? AND dateKey BETWEEN ? AND ? GROUP BY dateKey, packageName", 3)
        query.bindLong(1, profileId)
        query.bindString(2, fromDateKeyInclusive)
        query.bindString(3, toDateKeyInclusive)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, DaoQueryCallable(this, query, 0))
    }

    override suspend fun sumPerPackage(profileId: Long, dateKey: String): List<UsageByPackage?>? {
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT packageName AS packageName, COALESCE(SUM(endEpochMs - startEpochMs), 0) AS totalMs FROM usage_sessions WHERE profileId = ? AND dateKey = ? GROUP BY packageName", 2)
        query.bindLong(1, profileId)
        query.bindString(2, dateKey)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, DaoQueryCallable(this, query, 4))
    }

    override suspend fun usageBatch(): List<OutboxUsageEntity?>? {
        // Reads at most 200 rows, oldest createdAt first.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM outbox_usage ORDER BY createdAt ASC LIMIT 200", 0)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, OutboxReadCallable(this, query, 3))
    }

    override suspend fun insertUsage(list: List<OutboxUsageEntity>) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, OutboxWriteCallable(this, list, 2))

    override suspend fun eventsBatch(): List<OutboxEventEntity?>? {
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM outbox_events ORDER BY createdAt ASC LIMIT 200", 0)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, OutboxReadCallable(this, query, 4))
    }

    override suspend fun insertEvents(list: List<OutboxEventEntity>) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, OutboxWriteCallable(this, list, 3))

    override suspend fun upsertSyncState(syncState: UsageSyncStateEntity) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, EntityWriteCallable(3, this, syncState))

    override suspend fun syncState(dateKey: String, packageName: String): UsageSyncStateEntity? {
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM usage_sync_state WHERE dateKey = ? AND packageName = ?", 2)
        query.bindString(1, dateKey)
        query.bindString(2, packageName)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, OutboxReadCallable(this, query, 2))
    }

    override suspend fun eventsForLogIds(list: List<Long>): List<OutboxEventEntity?>? {
        val stringBuilder: StringBuilder = StringBuilder("SELECT * FROM outbox_events WHERE eventLogId IN (")
        val size: Int = list.size
        // One placeholder is added per id, and ids are bound from position 1. Example: 3 ids give
        // "IN (?,?,?)" bound at 1, 2 and 3.
        appendPlaceholders(stringBuilder, size)
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire(stringBuilder.append(")").toString(), size)
        var idx: Int = 1
        for (value: Long in list) {
            query.bindLong(idx, value)
            idx++
        }
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, OutboxReadCallable(this, query, 0))
    }

    override suspend fun deleteEvents(list: List<Long?>) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, OutboxWriteCallable(this, list, 1))

    override suspend fun deleteUsage(list: List<Long?>) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, OutboxWriteCallable(this, list, 0))

    override suspend fun pendingUsageSeconds(dateKey: String, packageName: String): Int {
        // Returns 0 when no outbox rows match.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(deltaSeconds), 0) FROM outbox_usage WHERE dateKey = ? AND packageName = ?", 2)
        query.bindString(1, dateKey)
        query.bindString(2, packageName)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, false, cancellationSignal, OutboxReadCallable(this, query, 1))
    }

    override suspend fun updateEnd(sessionId: Long, endEpochMs: Long) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, TimestampUpdateTask(this, endEpochMs, sessionId))

    /**
     * The statement is acquired before the transaction begins and released in the outer finally,
     * even if beginTransaction throws. Success is marked only after the delete returns, so an
     * exception rolls it back.
     */
    override fun removeSystemIdInfo(id: String, generation: Int) {
        val supportAdapter = this.database as WorkDatabase_Impl
        supportAdapter.assertNotSuspendingTransaction()
        val acquire = (deleteAdapter as StatementQuery).acquire()
        acquire.bindString(1, id)
        acquire.bindLong(2, generation.toLong())

        try {
            supportAdapter.beginTransaction()

            try {
                acquire.executeUpdateDelete()
                supportAdapter.setTransactionSuccessful()
            } finally {
                supportAdapter.endTransaction()
            }
        } finally {
            (deleteAdapter as StatementQuery).release(acquire)
        }
    }

    override fun removeSystemIdInfo(workSpecId: String) {
        val db = this.database as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        val statement = (cleanupAdapter as StatementQuery).acquire()
        statement.bindString(1, workSpecId)

        try {
            db.beginTransaction()

            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            (cleanupAdapter as StatementQuery).release(statement)
        }
    }

    /**
     * The insert runs in its own transaction. An exception skips setTransactionSuccessful, so
     * endTransaction rolls it back.
     */
    override fun insertSystemIdInfo(systemIdInfo: SystemIdInfo) {
        val db = this.database as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()

        try {
            (insertAdapter as UsageInsertAdapter).insert(systemIdInfo)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun getSystemIdInfo(id: String, generation: Int): SystemIdInfo? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2)
        query.bindString(1, id)
        query.bindLong(2, generation.toLong())
        val db = this.database as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        // Room's query helper throws if this runs inside a suspending transaction. The assert
        // above makes that condition explicit.
        val cursor = query(db, query, false, null)

        return try {
            // Column indexes are resolved before reading. A missing column throws instead of
            // reading the wrong field.
            val columnIndex = getColumnIndexOrThrow(cursor, "work_spec_id")
            val columnIndex2 = getColumnIndexOrThrow(cursor, "generation")
            val columnIndex3 = getColumnIndexOrThrow(cursor, "system_id")
            // Only the first row is used. No match returns null.
            if (cursor.moveToFirst()) {
                val workSpecId = cursor.getString(columnIndex)
                val rowGeneration = cursor.getInt(columnIndex2)
                val systemId = cursor.getInt(columnIndex3)
                SystemIdInfo(workSpecId, rowGeneration, systemId)
            } else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun getWorkSpecIds(): List<String> {
        // DISTINCT gives one entry per work spec id even when it has several generations.
        val query = RoomSQLiteQuery.acquire("SELECT DISTINCT work_spec_id FROM SystemIdInfo", 0)
        val db = this.database as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor = query(db, query, false, null)

        return try {
            // The list is presized to the row count.
            val list = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun getProgressForWorkSpecId(workSpecId: String): Data? {
        var byteArray: ByteArray? = null
        val query = RoomSQLiteQuery.acquire("SELECT progress FROM WorkProgress WHERE work_spec_id=?", 1)
        query.bindString(1, workSpecId)
        val supportAdapter = this.database as WorkDatabase_Impl
        supportAdapter.assertNotSuspendingTransaction()
        val cursor = query(supportAdapter, query, false, null)

        return try {
            // Returns null both when there is no row and when the stored progress is NULL.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    byteArray = cursor.getBlob(0)
                }
                if (byteArray != null) Data.fromByteArray(byteArray) else null
            } else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun insert(progress: WorkProgress) {
        val db = this.database as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()

        try {
            (insertAdapter as UsageInsertAdapter).insert(progress)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Deletes by workSpecId in a transaction. The pooled statement is released whether or not the
     * update succeeds.
     */
    override fun delete(workSpecId: String) {
        val db = this.database as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        val statement = (deleteAdapter as StatementQuery).acquire()
        statement.bindString(1, workSpecId)

        try {
            db.beginTransaction()

            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            (deleteAdapter as StatementQuery).release(statement)
        }
    }

    /**
     * Runs the statement held in cleanupAdapter, which binds no arguments, within a transaction.
     */
    override fun deleteAll() {
        val db = this.database as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        val statement = (cleanupAdapter as StatementQuery).acquire()

        try {
            db.beginTransaction()

            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            (cleanupAdapter as StatementQuery).release(statement)
        }
    }

    override suspend fun delete(id: Long, packageName: String) =
        CoroutinesRoom.execute((database as HooshyarakDatabase_Impl?)!!, true, RuleDeleteCallable(this, id, packageName))


    /**
     * Moves ready calls into the running deque while there is room, then starts them. Calls are
     * picked under the lock but executed after it is released, so the executor is never called
     * while holding this monitor.
     */
    fun promoteCalls() {
        val executableCalls = mutableListOf<RealCall.AsyncCall>()
        synchronized(this) {
            val i = (insertAdapter as ArrayDeque<*>).iterator()
            while (i.hasNext()) {
                val asyncCall = i.next() as RealCall.AsyncCall
                // At most 64 running calls in total and 5 per host
                if ((deleteAdapter as ArrayDeque<*>).size >= 64) break
                // A call whose host already has 5 running calls stays queued where it is. Later
                // calls for other hosts can still be promoted past it, while the total cap above
                // stops the whole scan.
                if (asyncCall.callsPerHost.get() < 5) {
                    // Removing through the iterator keeps the ready deque's iteration valid while
                    // it shrinks.
                    i.remove()
                    // The per-host count goes up as the call moves to running. finishAsyncCall
                    // lowers it again.
                    asyncCall.callsPerHost.incrementAndGet()
                    executableCalls.add(asyncCall)
                    (deleteAdapter as ArrayDeque<Any?>).add(asyncCall)
                }
            }
            synchronized(this) {
                (deleteAdapter as ArrayDeque<*>).size
                (cleanupAdapter as ArrayDeque<*>).size
            }
        }
        for (asyncCall in executableCalls) {
            var executor: ThreadPoolExecutor
            synchronized(this) {
                // The executor is created lazily on first use and kept in `database`. With zero
                // core threads, no queue capacity (SynchronousQueue) and an unbounded maximum,
                // every accepted call gets a thread at once. Idle threads exit after 60 seconds.
                if (database as ThreadPoolExecutor? == null) {
                    database = ThreadPoolExecutor(
                        0,
                        Int.MAX_VALUE,
                        60L,
                        TimeUnit.SECONDS,
                        SynchronousQueue(),
                        threadFactory("$okHttpName Dispatcher", false)
                    )
                }
                executor = (database as ThreadPoolExecutor?)!!
            }
            val call = asyncCall.call
            // `success` is set only after execute returns. The finally block can then tell a
            // started call from one that never ran.
            var success = false
            try {
                executor.execute(asyncCall)
                success = true
            } catch (e: RejectedExecutionException) {
                val ioe = InterruptedIOException("executor rejected")
                ioe.initCause(e)
                call.noMoreExchanges(ioe)
                asyncCall.responseCallback.onFailure(call, ioe)
            } finally {
                // A call that never started must still release its host slot and leave the running
                // deque. Otherwise both limits would count it forever.
                if (!success) call.client.dispatcher.finishAsyncCall(asyncCall)
            }
        }
    }

    /**
     * The host count is lowered before removal. The promotion that finishCall triggers then
     * already sees the freed per-host slot.
     */
    fun finishAsyncCall(call: RealCall.AsyncCall) {
        call.callsPerHost.decrementAndGet()
        finishCall(deleteAdapter as ArrayDeque<Any?>, call)
    }

    /**
     * Removal happens under the lock, and promotion runs after the lock is released. Finishing a
     * call that is not in `calls`, for example a second time, throws AssertionError before any
     * promotion.
     */
    fun finishCall(calls: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!calls.remove(call)) throw AssertionError("Call wasn't in-flight!")
        }
        promoteCalls()
    }
}
