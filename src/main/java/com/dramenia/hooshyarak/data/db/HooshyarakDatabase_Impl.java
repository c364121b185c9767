package com.dramenia.hooshyarak.data.db;

import app.db.dao.UsageDatabaseDao;

import app.converters.OpenCallback;

import app.profile.dao.OverrideDaoImpl;
import app.profile.dao.ProfileDaoImpl;
import app.profile.dao.UsageAdapter;
import app.profile.dao.UsageInsertAdapter;

import app.timewindow.DaoHolder;

import C.c_2;

import W.P_2;
import W.o_2;
import W.z_2;

import app.compat.b_2;
import app.compat.e_2;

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

/**
 * Concrete database. DAO fields are volatile so that the double-checked creation below publishes
 * fully built objects.
 */
public final class HooshyarakDatabase_Impl extends HooshyarakDatabase {
    public volatile UsageDatabaseDao _outboxDao;
    public volatile ProfileDaoImpl _profileDao;
    public volatile UsageDatabaseDao _appRuleDao;
    public volatile UsageDatabaseDao _eventLogDao;
    public volatile DaoHolder _timeWindowDao;
    public volatile c_2 _globalRuleDao;
    public volatile UsageDatabaseDao _usageSessionDao;
    public volatile OverrideDaoImpl _overrideDao;

    @Override
    public final z_2 f() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Lists all ten tables. The shadow and view maps are empty because this schema has
        // neither.
        return new z_2(this, shadowTablesMap, viewTables, "profiles", "app_rules", "time_windows", "global_rules", "usage_sessions", "overrides", "event_log", "outbox_usage", "outbox_events", "usage_sync_state");
    }

    @Override
    public final void d() {
        a();
        b_2 sqliteDatabaseWriteDb = j().w();
        try {
            c();
            // Foreign keys are checked only at commit, so the delete order below cannot fail on
            // references between tables.
            sqliteDatabaseWriteDb.f("PRAGMA defer_foreign_keys = TRUE");
            sqliteDatabaseWriteDb.f("DELETE FROM `profiles`");
            sqliteDatabaseWriteDb.f("DELETE FROM `app_rules`");
            sqliteDatabaseWriteDb.f("DELETE FROM `time_windows`");
            sqliteDatabaseWriteDb.f("DELETE FROM `global_rules`");
            sqliteDatabaseWriteDb.f("DELETE FROM `usage_sessions`");
            sqliteDatabaseWriteDb.f("DELETE FROM `overrides`");
            sqliteDatabaseWriteDb.f("DELETE FROM `event_log`");
            sqliteDatabaseWriteDb.f("DELETE FROM `outbox_usage`");
            sqliteDatabaseWriteDb.f("DELETE FROM `outbox_events`");
            sqliteDatabaseWriteDb.f("DELETE FROM `usage_sync_state`");
            // Marks the transaction successful; if any delete throws, h() in finally rolls it back
            // instead.
            s();
        } finally {
            // The transaction ends before the checkpoint and VACUUM, because SQLite does not allow
            // VACUUM inside a transaction.
            h();
            sqliteDatabaseWriteDb.x("PRAGMA wal_checkpoint(FULL)").close();
            if (!sqliteDatabaseWriteDb.I()) {
                // Runs only when I() is false; otherwise the file is not compacted.
                sqliteDatabaseWriteDb.f("VACUUM");
            }
        }
    }

    @Override
    public final e_2 g(o_2 config) {
        // Opening and upgrading go through OpenCallback bound to this database; the two constant
        // strings are passed on unchanged.
        P_2 openHelper = new P_2(config, new OpenCallback(this), "d11aa551ca5ee2077cc355f7fce608c0", "265e2fa66f866bc081b52249df294fa5");
        Context context = config.a;
        b0.c_2 configuration = new b0.c_2(context, config.b, openHelper, false, false);
        return config.c.f(configuration);
    }

    @Override
    public final List i(LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations are supplied; each call returns a new empty list.
        return new ArrayList();
    }

    @Override
    public final Set k() {
        return new HashSet();
    }

    @Override
    public final Map l() {
        // Every DAO maps to an empty list, so no DAO declares extra dependencies.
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

    @Override // com.dramenia.hooshyarak.data.db.HooshyarakDatabase
    public final ProfileDao profileDao() {
        ProfileDaoImpl profileDaoImpl;
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            if (this._profileDao == null) {
                this._profileDao = new ProfileDaoImpl(this);
            }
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
                // The integer picks the UsageDatabaseDao variant: 2 app rules, 3 event log, 4
                // outbox, 5 usage sessions. Each must stay distinct.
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
        c_2 globalRuleDaoImpl;
        if (this._globalRuleDao != null) {
            return this._globalRuleDao;
        }
        synchronized (this) {
            if (this._globalRuleDao == null) {
                // Built in a local and fully wired before it is assigned to the volatile field, so
                // other threads never see it half-built.
                c_2 newGlobalRuleDao = new c_2(0);
                newGlobalRuleDao.c = this;
                newGlobalRuleDao.d = new c_2(new UsageInsertAdapter(this, 0), new UsageAdapter(this, 0));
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
        // Same double-checked pattern as the other DAOs.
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
