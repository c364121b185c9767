package app.profile.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dramenia.hooshyarak.data.db.dao.GlobalRuleDao;
import com.dramenia.hooshyarak.data.db.entity.GlobalRuleEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of GlobalRuleDao. HooshyarakDatabase_Impl sets both fields right after
 * construction: the database and the upsert adapter (insert, then update on a key conflict).
 */
public final class GlobalRuleDaoImpl implements GlobalRuleDao {
    public RoomDatabase database;
    public EntityUpsertionAdapter upsertAdapter;

    @Override
    public Object getByProfile(long profileId, Continuation<? super GlobalRuleEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM global_rules WHERE profileId = ? LIMIT 1", 1);
        query.bindLong(1, profileId);
        // Kind 1 releases the query after its one read.
        GlobalRuleQueryTask task = new GlobalRuleQueryTask(this, query, 1);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), task, continuation);
    }

    @Override
    public Flow<GlobalRuleEntity> observeByProfile(long profileId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM global_rules WHERE profileId = ? LIMIT 1", 1);
        query.bindLong(1, profileId);
        // Kind 0 keeps the query for every re-run of the flow.
        GlobalRuleQueryTask task = new GlobalRuleQueryTask(this, query, 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"global_rules"}, task);
    }

    @Override
    public Object upsert(GlobalRuleEntity globalRuleEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new RuleWriteTask(2, this, globalRuleEntity), continuation);
    }
}
