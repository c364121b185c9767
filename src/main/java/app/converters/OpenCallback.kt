/*
 * Builds and checks the version 6 SQLite schema for HooshyarakDatabase through Room's open-helper
 * hooks. createAllTables runs CREATE_STATEMENTS on a new file, and dropAllTables clears every name
 * in TABLES. onOpen turns on foreign keys before handing the connection to the database.
 * onValidateSchema rebuilds the schema in a scratch in-memory database and compares each table's
 * columns with the migrated one. Both lists feed these hooks, so a schema change has to go into
 * CREATE_STATEMENTS, and a new table into TABLES as well.
 */
package app.converters

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl

/**
 * Creates, opens and checks the schema of HooshyarakDatabase at version 6: the part of a Room
 * database that Room's processor writes beside the _Impl class.
 */
class OpenCallback(private val database: HooshyarakDatabase_Impl) : RoomOpenHelper.Delegate(6) {

    /**
     * The list creates profiles before the tables whose foreign keys name it, and each index after
     * its table.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        CREATE_STATEMENTS.forEach { db.execSQL(it) }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room keeps the schema's identity hash in this table and checks it on later opens;
        // REPLACE keeps a single row at key 42 after a reset.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd11aa551ca5ee2077cc355f7fce608c0')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only names in TABLES are dropped; their indexes go with them, and room_master_table is
        // left in place.
        TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        // The database builder registers no callbacks, so there is nobody to tell.
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // The tables reference profiles and app_rules; SQLite checks that only when asked to.
        db.execSQL("PRAGMA foreign_keys = ON")
        database.attachOpenedDatabase(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Room's library step that drops its FTS sync triggers before migration statements run.
        dropFtsSyncTriggers(db)
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /**
     * After a migration every table must have the columns (name, type, NOT NULL, primary key) that
     * a freshly created database has; defaults may differ, since ALTER TABLE needs them.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // create(null) opens an in-memory database, so the expected schema is rebuilt on every
        // validation and writes no file.
        val fresh = SQLiteDatabase.create(null)
        try {
            CREATE_STATEMENTS.forEach { fresh.execSQL(it) }
            // Example: a migration leaves profiles without gender. The expected set holds "gender
            // TEXT notnull=1 pk=0" but the found set lacks it, so validation fails naming
            // profiles.
            for (table in TABLES) {
                // The scratch database takes rawQuery and the Room connection takes query; both
                // return table_info rows in the same shape.
                val expected = columns(fresh.rawQuery("PRAGMA table_info(`$table`)", null))
                val found = columns(db.query("PRAGMA table_info(`$table`)"))
                // Set equality ignores column order, and the first table that differs ends the
                // check.
                if (expected != found) {
                    return RoomOpenHelper.ValidationResult(false, "$table.\n Expected:\n$expected\n Found:\n$found")
                }
            }
        } finally {
            // Runs on the early mismatch return as well, so the scratch database is always closed.
            fresh.close()
        }
        // Reached only when every listed table matched.
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /**
     * use closes the cursor even when reading a row throws.
     */
    private fun columns(cursor: Cursor): Set<String> = cursor.use {
        // Sorted, so failure messages list columns by name and cid plays no part.
        val out = sortedSetOf<String>()
        while (it.moveToNext()) {
            // table_info columns: cid, name, type, notnull, dflt_value, pk
            out += "${it.getString(1)} ${it.getString(2)} notnull=${it.getInt(3)} pk=${it.getInt(5)}"
        }
        out
    }

    companion object {
        /**
         * Every table that is dropped and validated; indexes are not listed, so they are neither
         * dropped by name nor compared.
         */
        @JvmField
        val TABLES = listOf(
            "profiles", "app_rules", "time_windows", "global_rules", "usage_sessions", "overrides",
            "event_log", "outbox_usage", "outbox_events", "usage_sync_state",
        )

        /** The version 6 schema, in the column order the DAOs' insert statements use. */
        @JvmField
        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `ageGroup` TEXT NOT NULL, `gender` TEXT NOT NULL DEFAULT 'UNSPECIFIED', `avatarKey` TEXT, `customPhotoUri` TEXT, `isActive` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `remoteId` TEXT)",
            "CREATE TABLE IF NOT EXISTS `app_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `mode` TEXT NOT NULL, `dailyLimitMinutes` INTEGER, `updatedAt` INTEGER NOT NULL, `category` TEXT NOT NULL DEFAULT 'UNCATEGORIZED', FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_app_rules_profileId_packageName` ON `app_rules` (`profileId`, `packageName`)",
            "CREATE TABLE IF NOT EXISTS `time_windows` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ruleId` INTEGER NOT NULL, `dayOfWeek` INTEGER NOT NULL, `startMinuteOfDay` INTEGER NOT NULL, `endMinuteOfDay` INTEGER NOT NULL, FOREIGN KEY(`ruleId`) REFERENCES `app_rules`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_time_windows_ruleId` ON `time_windows` (`ruleId`)",
            "CREATE TABLE IF NOT EXISTS `global_rules` (`profileId` INTEGER NOT NULL, `totalDailyLimitMinutes` INTEGER, `bedtimeStartMinute` INTEGER, `bedtimeEndMinute` INTEGER, `breakEveryMinutes` INTEGER, `breakDurationMinutes` INTEGER, `breakRemindersEnabled` INTEGER NOT NULL, `warningsEnabled` INTEGER NOT NULL, `cat_enabled` INTEGER NOT NULL DEFAULT 0, `cat_entertainmentQuotaMinutes` INTEGER NOT NULL DEFAULT 60, `cat_requiredEducationMinutes` INTEGER NOT NULL DEFAULT 30, `cat_educationalAlwaysAvailable` INTEGER NOT NULL DEFAULT 1, `cat_countEducationDuringEntertainment` INTEGER NOT NULL DEFAULT 0, `cat_treatUncategorizedAsEntertainment` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`profileId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `usage_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `startEpochMs` INTEGER NOT NULL, `endEpochMs` INTEGER NOT NULL, `dateKey` TEXT NOT NULL, FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_usage_sessions_profileId_packageName_startEpochMs` ON `usage_sessions` (`profileId`, `packageName`, `startEpochMs`)",
            "CREATE TABLE IF NOT EXISTS `overrides` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `packageName` TEXT, `type` TEXT NOT NULL, `value` INTEGER NOT NULL, `expiresAtEpochMs` INTEGER NOT NULL, FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_overrides_profileId` ON `overrides` (`profileId`)",
            "CREATE TABLE IF NOT EXISTS `event_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `packageName` TEXT, `details` TEXT)",
            "CREATE TABLE IF NOT EXISTS `outbox_usage` (`id` TEXT NOT NULL, `dateKey` TEXT NOT NULL, `packageName` TEXT NOT NULL, `deltaSeconds` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `profileRemoteId` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `outbox_events` (`id` TEXT NOT NULL, `eventLogId` INTEGER NOT NULL, `type` TEXT NOT NULL, `packageName` TEXT, `details` TEXT, `timestamp` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `profileRemoteId` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `usage_sync_state` (`dateKey` TEXT NOT NULL, `packageName` TEXT NOT NULL, `sentSeconds` INTEGER NOT NULL, PRIMARY KEY(`dateKey`, `packageName`))",
        )
    }
}
