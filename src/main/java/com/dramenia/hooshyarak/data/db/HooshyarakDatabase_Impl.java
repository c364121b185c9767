/*
 * Implements the Room database for the app: it names the ten tables Room watches for change
 * notifications, empties all of them in one transaction on request, and builds the SQLite open
 * helper with two hash strings. It also reports that no auto-migrations or type converters are
 * needed. Each DAO getter creates its DAO on first use and caches it in a volatile field, checking
 * before and again inside a lock so concurrent callers share one instance. Four getters reuse
 * UsageDatabaseDao, told apart only by the integer passed with the database.
 */
package com.dramenia.hooshyarak.data.db;

import app.db.dao.UsageDatabaseDao;

import app.converters.OpenCallback;

import app.profile.dao.OverrideDaoImpl;
import app.profile.dao.ProfileDaoImpl;
import app.profile.dao.UsageAdapter;
import app.profile.dao.UsageInsertAdapter;

import app.timewindow.DaoHolder;

import app.profile.dao.GlobalRuleDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import com.dramenia.hooshyarak.data.db.dao.AppRuleDao;
import com.dramenia.hooshyarak.data.db.dao.EventLogDao;
import com.dramenia.hooshyarak.data.db.dao.GlobalRuleDao;
import com.dramenia.hooshyarak.data.db.dao.OutboxDao;
import com.dramenia.hooshyarak.data.db.dao.OverrideDao;
import com.dramenia.hooshyarak.data.db.dao.ProfileDao;
import com.dramenia.hooshyarak.data.db.dao.TimeWindowDao;
import com.dramenia.hooshyarak.data.db.dao.UsageSessionDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HooshyarakDatabase_Impl extends HooshyarakDatabase {
    /**
     * Cached DAOs, null until their getter first runs; volatile makes a DAO assigned under the
     * lock visible to readers that take the unlocked fast path.
     */
    public volatile UsageDatabaseDao _outboxDao;
    public volatile ProfileDaoImpl _profileDao;
    public volatile UsageDatabaseDao _appRuleDao;
    public volatile UsageDatabaseDao _eventLogDao;
    public volatile DaoHolder _timeWindowDao;
    public volatile GlobalRuleDaoImpl _globalRuleDao;
    public volatile UsageDatabaseDao _usageSessionDao;
    public volatile OverrideDaoImpl _overrideDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables and no views are registered, so only the ten named
        // tables are tracked. This table list and the DELETE statements in clearAllTables name the
        // same ten tables in the same order, so keep the two in step when adding a table.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "profiles", "app_rules", "time_windows", "global_rules", "usage_sessions", "overrides", "event_log", "outbox_usage", "outbox_events", "usage_sync_state");
    }

    @Override
    public final void clearAllTables() {
        // Rejects calls on the main thread unless the configuration allows main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase sqliteDatabaseWriteDb = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Defers foreign-key checks until commit, so rows can be deleted in any table order
            // without a child row failing a check against a parent already gone.
            sqliteDatabaseWriteDb.execSQL("PRAGMA defer_foreign_keys = TRUE");
            sqliteDatabaseWriteDb.execSQL("DELETE FROM `profiles`");
            sqliteDatabaseWriteDb.execSQL("DELETE FROM `app_rules`");
            sqliteDatabaseWriteDb.execSQL("DELETE FROM `time_windows`");
            sqliteDatabaseWriteDb.execSQL("DELETE FROM `global_rules`");
            sqliteDatabaseWriteDb.execSQL("DELETE FROM `usage_sessions`");
            sqliteDatabaseWriteDb.execSQL("DELETE FROM `overrides`");
            sqliteDatabaseWriteDb.execSQL("DELETE FROM `event_log`");
            sqliteDatabaseWriteDb.execSQL("DELETE FROM `outbox_usage`");
            sqliteDatabaseWriteDb.execSQL("DELETE FROM `outbox_events`");
            sqliteDatabaseWriteDb.execSQL("DELETE FROM `usage_sync_state`");
            // Marks the transaction successful; if any delete throws, endTransaction() in finally rolls it back
            // instead.
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Forces a full WAL checkpoint so the deletions reach the main database file, and runs
            // even after a failed clear because it sits in finally. The cursor is closed at once
            // because only the side effect matters.
            sqliteDatabaseWriteDb.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!sqliteDatabaseWriteDb.inTransaction()) {
                // Runs only outside a transaction; otherwise the file is not compacted.
                sqliteDatabaseWriteDb.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is an OpenCallback bound to this database. The two hex strings go to
        // RoomOpenHelper as its identity and legacy hashes, which Room compares with the hash
        // stored in an existing database when it opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new OpenCallback(this), "d11aa551ca5ee2077cc355f7fce608c0", "265e2fa66f866bc081b52249df294fa5");
        Context context = config.context;
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, openHelper, false, false);
        // The factory from the configuration builds the actual helper, so the SQLite
        // implementation is chosen by whoever built the configuration.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so this returns a new empty list regardless of the
        // specs passed in.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO is listed with an empty list, meaning none of them needs a type converter.
        HashMap map = new HashMap();
        map.put(ProfileDao.class, Collections.emptyList());
        map.put(AppRuleDao.class, Collections.emptyList());
        map.put(TimeWindowDao.class, Collections.emptyList());
        map.put(GlobalRuleDao.class, Collections.emptyList());
        map.put(UsageSessionDao.class, Collections.emptyList());
        map.put(OverrideDao.class, Collections.emptyList());
        map.put(EventLogDao.class, Collections.emptyList());
        map.put(OutboxDao.class, Collections.emptyList());
        return map;
    }

    /**
     * Called by OpenCallback.onOpen, as Room's generated open delegate does from inside the
     * database: keeps the opened database and starts tracking table changes for the Flow queries.
     */
    public final void attachOpenedDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override // com.dramenia.hooshyarak.data.db.HooshyarakDatabase
    public final ProfileDao profileDao() {
        ProfileDaoImpl profileDaoImpl;
        // Fast path without the lock once the DAO exists; the null check is repeated inside the
        // synchronized block so two threads racing here still create only one ProfileDaoImpl.
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            if (this._profileDao == null) {
                this._profileDao = new ProfileDaoImpl(this);
            }
            // Read inside the lock so the value returned is the one this or another thread stored.
            profileDaoImpl = this._profileDao;
        }
        return profileDaoImpl;
    }

    @Override // com.dramenia.hooshyarak.data.db.HooshyarakDatabase
    public final AppRuleDao appRuleDao() {
        UsageDatabaseDao usageDatabaseDao;
        if (this._appRuleDao != null) {
            return this._appRuleDao;
        }
        synchronized (this) {
            if (this._appRuleDao == null) {
                // UsageDatabaseDao also backs eventLogDao, outboxDao and usageSessionDao. The
                // integer passed here is what distinguishes this instance, so each getter keeps
                // its own value: 2 here, 3, 4 and 5 in the others.
                this._appRuleDao = new UsageDatabaseDao(this, 2);
            }
            usageDatabaseDao = this._appRuleDao;
        }
        return usageDatabaseDao;
    }

    @Override // com.dramenia.hooshyarak.data.db.HooshyarakDatabase
    public final TimeWindowDao timeWindowDao() {
        DaoHolder daoHolder;
        if (this._timeWindowDao != null) {
            return this._timeWindowDao;
        }
        synchronized (this) {
            if (this._timeWindowDao == null) {
                this._timeWindowDao = new DaoHolder(this);
            }
            daoHolder = this._timeWindowDao;
        }
        return daoHolder;
    }

    @Override // com.dramenia.hooshyarak.data.db.HooshyarakDatabase
    public final GlobalRuleDao globalRuleDao() {
        GlobalRuleDaoImpl globalRuleDaoImpl;
        if (this._globalRuleDao != null) {
            return this._globalRuleDao;
        }
        synchronized (this) {
            if (this._globalRuleDao == null) {
                // Built with the no-argument constructor and then given its database and upsert
                // adapter inside the lock. The volatile write to _globalRuleDao comes last, so no
                // thread sees the DAO before both fields are set.
                GlobalRuleDaoImpl newGlobalRuleDao = new GlobalRuleDaoImpl();
                newGlobalRuleDao.database = this;
                // EntityUpsertionAdapter pairs an insert adapter with an update adapter: Room
                // tries the insert first and falls back to the update when a unique constraint
                // fails.
                newGlobalRuleDao.upsertAdapter = new EntityUpsertionAdapter(new UsageInsertAdapter(this, 0), new UsageAdapter(this, 0));
                this._globalRuleDao = newGlobalRuleDao;
            }
            globalRuleDaoImpl = this._globalRuleDao;
        }
        return globalRuleDaoImpl;
    }

    @Override // com.dramenia.hooshyarak.data.db.HooshyarakDatabase
    public final UsageSessionDao usageSessionDao() {
        UsageDatabaseDao usageDatabaseDao;
        if (this._usageSessionDao != null) {
            return this._usageSessionDao;
        }
        synchronized (this) {
            if (this._usageSessionDao == null) {
                // The value 5 tells this UsageDatabaseDao apart from the app rule, event log and
                // outbox ones.
                this._usageSessionDao = new UsageDatabaseDao(this, 5);
            }
            usageDatabaseDao = this._usageSessionDao;
        }
        return usageDatabaseDao;
    }

    @Override // com.dramenia.hooshyarak.data.db.HooshyarakDatabase
    public final OverrideDao overrideDao() {
        OverrideDaoImpl overrideDaoImpl;
        if (this._overrideDao != null) {
            return this._overrideDao;
        }
        synchronized (this) {
            if (this._overrideDao == null) {
                this._overrideDao = new OverrideDaoImpl(this);
            }
            overrideDaoImpl = this._overrideDao;
        }
        return overrideDaoImpl;
    }

    @Override // com.dramenia.hooshyarak.data.db.HooshyarakDatabase
    public final EventLogDao eventLogDao() {
        UsageDatabaseDao usageDatabaseDao;
        if (this._eventLogDao != null) {
            return this._eventLogDao;
        }
        synchronized (this) {
            if (this._eventLogDao == null) {
                this._eventLogDao = new UsageDatabaseDao(this, 3);
            }
            usageDatabaseDao = this._eventLogDao;
        }
        return usageDatabaseDao;
    }

    @Override // com.dramenia.hooshyarak.data.db.HooshyarakDatabase
    public final OutboxDao outboxDao() {
        UsageDatabaseDao usageDatabaseDao;
        if (_outboxDao != null) {
            return _outboxDao;
        }
        synchronized (this) {
            if (_outboxDao == null) {
                _outboxDao = new UsageDatabaseDao(this, 4);
            }
            usageDatabaseDao = _outboxDao;
        }
        return usageDatabaseDao;
    }
}
