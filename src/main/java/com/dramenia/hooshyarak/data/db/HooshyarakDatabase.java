/*
 * Declares the app's Room database: eight abstract DAO accessors that HooshyarakDatabase_Impl
 * fills in, plus five VersionMigration constants covering the schema steps from version 1 to 6.
 */
package com.dramenia.hooshyarak.data.db;

import app.converters.VersionMigration;
import app.converters.VersionMigrations;

import androidx.room.RoomDatabase;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dramenia.hooshyarak.data.db.dao.AppRuleDao;
import com.dramenia.hooshyarak.data.db.dao.EventLogDao;
import com.dramenia.hooshyarak.data.db.dao.GlobalRuleDao;
import com.dramenia.hooshyarak.data.db.dao.OutboxDao;
import com.dramenia.hooshyarak.data.db.dao.OverrideDao;
import com.dramenia.hooshyarak.data.db.dao.ProfileDao;
import com.dramenia.hooshyarak.data.db.dao.TimeWindowDao;
import com.dramenia.hooshyarak.data.db.dao.UsageSessionDao;

@StabilityInferred(parameters = 1)
public abstract class HooshyarakDatabase extends RoomDatabase {
    public static final VersionMigrations Companion = new VersionMigrations();
    /**
     * The first two arguments form an unbroken chain, 1 to 2, 2 to 3, 3 to 4, 4 to 5 and 5 to 6,
     * so each step from version 1 to 6 has exactly one constant. The third argument rises from 0
     * to 4 along the chain and differs for each constant.
     */
    public static final VersionMigration MIGRATION_1_2 = new VersionMigration(1, 2, 0);
    public static final VersionMigration MIGRATION_2_3 = new VersionMigration(2, 3, 1);
    public static final VersionMigration MIGRATION_3_4 = new VersionMigration(3, 4, 2);
    public static final VersionMigration MIGRATION_4_5 = new VersionMigration(4, 5, 3);
    public static final VersionMigration MIGRATION_5_6 = new VersionMigration(5, 6, 4);

    /**
     * Each accessor is implemented in HooshyarakDatabase_Impl, which builds the DAO once and
     * returns the same instance afterwards.
     */
    public abstract AppRuleDao appRuleDao();

    public abstract EventLogDao eventLogDao();

    public abstract GlobalRuleDao globalRuleDao();

    public abstract OutboxDao outboxDao();

    public abstract OverrideDao overrideDao();

    public abstract ProfileDao profileDao();

    public abstract TimeWindowDao timeWindowDao();

    public abstract UsageSessionDao usageSessionDao();
}
