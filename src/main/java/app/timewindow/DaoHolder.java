/*
 * Implements the time-window DAO on Room by hand. Each suspend method hands a callable to
 * CoroutinesRoom.execute or withTransaction together with the caller's Continuation, and the
 * Object it returns is either the result or the suspension marker. Writes pass true so Room runs
 * them inside a transaction, and reads pass false. The adapter and statement built in the
 * constructor live as long as this object and are shared by every call.
 */
package app.timewindow;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import app.profile.dao.ReplaceRuleCall;
import app.profile.dao.RuleWriteTask;
import app.profile.dao.StatementQuery;
import app.profile.dao.TimeWindowQueryCallable;
import app.profile.dao.TimestampUpdateTask;
import app.profile.dao.UsageInsertAdapter;

import com.dramenia.hooshyarak.data.db.dao.TimeWindowDao;
import com.dramenia.hooshyarak.data.db.entity.TimeWindowEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of TimeWindowDao: the insert adapter for time_windows and the pooled
 * "delete by rule" statement, built once per database.
 */
public final class DaoHolder implements TimeWindowDao {
    public final RoomDatabase database;
    public final UsageInsertAdapter insertAdapter;
    public final StatementQuery writeStatement;

    public DaoHolder(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new UsageInsertAdapter(database, 5);
        this.writeStatement = new StatementQuery(database, 9);
    }

    @Override
    public Object insertAll(List<TimeWindowEntity> windows, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new RuleWriteTask(5, this, windows), continuation);
    }

    @Override
    public Object deleteByRuleId(long ruleId, Continuation<? super Unit> continuation) {
        // Any kind other than 0 runs writeStatement with the rule id bound.
        return CoroutinesRoom.execute(this.database, true, new TimestampUpdateTask(this, ruleId, 1), continuation);
    }

    @Override
    public Object getByRuleId(long ruleId, Continuation<? super List<TimeWindowEntity>> continuation) {
        // The second argument is the count of bind arguments, here the single ruleId at index 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM time_windows WHERE ruleId = ?", 1);
        query.bindLong(1, ruleId);
        // The CancellationSignal lets Room cancel the running query when the calling coroutine is
        // cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new TimeWindowQueryCallable(this, query, 1), continuation);
    }

    @Override
    public Flow<List<TimeWindowEntity>> observeByRuleIds(List<Long> ruleIds) {
        // One placeholder per id: three ids give IN (?,?,?), bound in list order from index 1
        // below; a null element can't be unboxed for bindLong.
        StringBuilder sql = new StringBuilder("SELECT * FROM time_windows WHERE ruleId IN (");
        StringUtil.appendPlaceholders(sql, ruleIds.size());
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), ruleIds.size());
        int index = 1;
        for (Long ruleId : ruleIds) {
            query.bindLong(index++, ruleId);
        }
        // Naming time_windows makes the flow run the query again whenever that table changes.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"time_windows"}, new TimeWindowQueryCallable(this, query, 0));
    }

    /** Deletes the rule's windows and inserts the new ones in one transaction. */
    @Override
    public Object replaceForRule(long ruleId, List<TimeWindowEntity> windows, Continuation<? super Unit> continuation) {
        // If the block throws, the transaction is not committed, so the old windows stay.
        return RoomDatabaseKt.withTransaction(this.database, new ReplaceRuleCall(this, ruleId, windows), continuation);
    }
}
