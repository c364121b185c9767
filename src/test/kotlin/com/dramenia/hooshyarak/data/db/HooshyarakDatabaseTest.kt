/*
 * Checks the Room database as the app opens it. A database written by hand in the version 1 schema
 * is migrated, and its rows are read back through the repositories. App rules and global rules are
 * saved, replaced and deleted with their profile. Usage sessions are summed per day and pruned.
 * Each test opens the file-backed database through open, which records it so that close can shut
 * it after the test.
 */
package com.dramenia.hooshyarak.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.repo.AppRuleRepositoryImpl
import app.data.repo.ProfileRepositoryImpl
import app.data.repo.UsageSessionRepositoryImpl
import app.model2.AppCategory
import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.Profile
import app.model2.RuleEntry
import app.model2.RuleMode
import com.dramenia.hooshyarak.data.db.entity.OutboxUsageEntity
import com.dramenia.hooshyarak.domain.model.CategoryPolicy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HooshyarakDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Nullable because a test may fail before open runs, and close then skips it.
     */
    private var db: HooshyarakDatabase? = null

    /** Opened as the DI graph opens it: the app's file name and the five migrations. */
    private fun open(): HooshyarakDatabase =
        Room.databaseBuilder(context, HooshyarakDatabase::class.java, "kids_launcher.db")
            .addMigrations(
                HooshyarakDatabase.MIGRATION_1_2, HooshyarakDatabase.MIGRATION_2_3, HooshyarakDatabase.MIGRATION_3_4,
                HooshyarakDatabase.MIGRATION_4_5, HooshyarakDatabase.MIGRATION_5_6,
            )
            .build().also { db = it }

    @After
    fun close() {
        db?.close()
    }

    @Test
    fun aVersion1DatabaseIsMigratedAndKeepsItsRows() = runBlocking {
        // Writes the version 1 schema with plain SQLite into the file name that open uses, so Room
        // finds an existing database and must migrate it. The databases directory may not exist
        // yet, so it is created first.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("kids_launcher.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE profiles (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, ageGroup TEXT NOT NULL, isActive INTEGER NOT NULL, createdAt INTEGER NOT NULL)")
            it.execSQL("CREATE TABLE app_rules (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileId INTEGER NOT NULL, packageName TEXT NOT NULL, mode TEXT NOT NULL, dailyLimitMinutes INTEGER, updatedAt INTEGER NOT NULL, FOREIGN KEY(profileId) REFERENCES profiles(id) ON DELETE CASCADE)")
            it.execSQL("CREATE UNIQUE INDEX index_app_rules_profileId_packageName ON app_rules (profileId, packageName)")
            it.execSQL("CREATE TABLE time_windows (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ruleId INTEGER NOT NULL, dayOfWeek INTEGER NOT NULL, startMinuteOfDay INTEGER NOT NULL, endMinuteOfDay INTEGER NOT NULL, FOREIGN KEY(ruleId) REFERENCES app_rules(id) ON DELETE CASCADE)")
            it.execSQL("CREATE TABLE global_rules (profileId INTEGER NOT NULL, totalDailyLimitMinutes INTEGER, bedtimeStartMinute INTEGER, bedtimeEndMinute INTEGER, breakEveryMinutes INTEGER, breakDurationMinutes INTEGER, breakRemindersEnabled INTEGER NOT NULL, warningsEnabled INTEGER NOT NULL, PRIMARY KEY(profileId), FOREIGN KEY(profileId) REFERENCES profiles(id) ON DELETE CASCADE)")
            it.execSQL("CREATE TABLE usage_sessions (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileId INTEGER NOT NULL, packageName TEXT NOT NULL, startEpochMs INTEGER NOT NULL, endEpochMs INTEGER NOT NULL, dateKey TEXT NOT NULL, FOREIGN KEY(profileId) REFERENCES profiles(id) ON DELETE CASCADE)")
            it.execSQL("CREATE TABLE overrides (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, profileId INTEGER NOT NULL, packageName TEXT, type TEXT NOT NULL, value INTEGER NOT NULL, expiresAtEpochMs INTEGER NOT NULL, FOREIGN KEY(profileId) REFERENCES profiles(id) ON DELETE CASCADE)")
            it.execSQL("CREATE TABLE event_log (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, timestamp INTEGER NOT NULL, type TEXT NOT NULL, packageName TEXT, details TEXT)")
            // One profile, one blocked app rule and one global rule: the rows the asserts below
            // expect to survive the migrations.
            it.execSQL("INSERT INTO profiles VALUES (1, 'Sara', '7-9', 1, 5)")
            it.execSQL("INSERT INTO app_rules VALUES (1, 1, 'a.game', 'BLOCKED', NULL, 5)")
            it.execSQL("INSERT INTO global_rules VALUES (1, 120, NULL, NULL, NULL, NULL, 0, 1)")
            // Room reads this SQLite user version to decide which migrations to run on open.
            it.version = 1
        }
        val database = open()
        val profile = ProfileRepositoryImpl(database.profileDao()).getActiveProfile()!!
        // The id, name, age group, active flag and creation time come from the version 1 row.
        // UNSPECIFIED and the nulls are the values the newer fields read back with.
        assertEquals(Profile(1, "Sara", "7-9", "UNSPECIFIED", null, null, true, 5, null), profile)
        val rules = AppRuleRepositoryImpl(database, database.appRuleDao(), database.timeWindowDao(), database.globalRuleDao())
        // Neither field existed in version 1; after migration they read back as UNCATEGORIZED and
        // a default CategoryPolicy.
        assertEquals(AppCategory.UNCATEGORIZED, rules.getAppRule(1, "a.game")!!.category)
        assertEquals(CategoryPolicy(), rules.getGlobalRule(1)!!.categoryPolicy)
        // The tables that later versions added are there.
        database.outboxDao().insertUsage(listOf(OutboxUsageEntity(60, 1, "u1", "2024-05-01", "a.game", null)))
        // The 60 seconds inserted come back from the pending-usage sum for that day and package.
        assertEquals(60, database.outboxDao().pendingUsageSeconds("2024-05-01", "a.game"))
    }

    @Test
    fun rulesArePerProfileAndPackageWithTheirWindows() = runBlocking {
        val database = open()
        val profiles = ProfileRepositoryImpl(database.profileDao())
        val profileId = profiles.insertProfile(Profile(name = "Sara"))
        val rules = AppRuleRepositoryImpl(database, database.appRuleDao(), database.timeWindowDao(), database.globalRuleDao())
        val windows = listOf(RuleEntry(1, 8 * 60, 12 * 60), RuleEntry(6, 22 * 60, 60))
        val id = rules.saveAppRule(AppRule(profileId = profileId, packageName = "a.game", mode = RuleMode.RESTRICTED, dailyLimitMinutes = 30, windows = windows, category = AppCategory.ENTERTAINMENT))
        // Saving the same package again updates that rule and replaces its windows.
        assertEquals(id, rules.saveAppRule(AppRule(profileId = profileId, packageName = "a.game", mode = RuleMode.BLOCKED, dailyLimitMinutes = null, windows = windows.take(1))))
        val saved = rules.getAppRule(profileId, "a.game")!!
        // The update replaced the mode, cleared the limit and kept only the first window.
        assertEquals(listOf(RuleMode.BLOCKED, null, windows.take(1)), listOf(saved.mode, saved.dailyLimitMinutes, saved.windows))
        // There is still a single rule for the package, so saving it again did not add a row.
        assertEquals(listOf("a.game"), rules.getAppRules(profileId).map { it.packageName })
        assertNull(rules.getAppRule(profileId, "other.app"))

        val global = GlobalRules(profileId, 90, 21 * 60, 7 * 60, null, null, false, categoryPolicy = CategoryPolicy(enabled = true, entertainmentQuotaMinutes = 45))
        rules.setGlobalRule(global.copy(totalDailyLimitMinutes = 60))
        // The second save for the same profile replaces the first, so the version with 60 must not
        // be what reads back.
        rules.setGlobalRule(global)
        assertEquals(global, rules.getGlobalRule(profileId))

        // Deleting the profile takes its rules with it.
        profiles.deleteProfile(profileId)
        assertEquals(emptyList<AppRule>(), rules.getAppRules(profileId))
    }

    @Test
    fun usageIsSummedPerDayFromClosedSessions() = runBlocking {
        val database = open()
        val profileId = ProfileRepositoryImpl(database.profileDao()).insertProfile(Profile(name = "Sara"))
        val usage = UsageSessionRepositoryImpl(database.usageSessionDao())
        // First a.game session: 1_000 to 61_000 ms, which is 60_000 ms.
        val first = usage.insertSession(profileId, "a.game", 1_000, "2024-05-01")
        usage.updateSessionEnd(first, 61_000)
        // A second a.game session of 30_000 ms on the same day, bringing a.game to 90_000.
        usage.insertSession(profileId, "a.game", 100_000, "2024-05-01").let { usage.updateSessionEnd(it, 130_000) }
        // b.read adds 10_000 ms on the same day, for a day total of 100_000.
        usage.insertSession(profileId, "b.read", 200_000, "2024-05-01").let { usage.updateSessionEnd(it, 210_000) }
        // A 1_000 ms session on the next day, outside the first day's sums.
        usage.insertSession(profileId, "a.game", 5_000, "2024-05-02").let { usage.updateSessionEnd(it, 6_000) }
        // A session that is still open counts zero.
        usage.insertSession(profileId, "a.game", 300_000, "2024-05-01")

        // Only closed sessions count: 60_000 + 30_000 for a.game, and the open session started at
        // 300_000 adds nothing.
        assertEquals(90_000L, usage.sumMsForPackage(profileId, "a.game", "2024-05-01"))
        assertEquals(100_000L, usage.sumMsTotal(profileId, "2024-05-01"))
        assertEquals(mapOf("a.game" to 90_000L, "b.read" to 10_000L), usage.sumsByPackage(profileId, "2024-05-01"))
        assertEquals(3, usage.sumsInRange(profileId, "2024-05-01", "2024-05-02").size)
        // observeByDate lists sessions rather than sums, so all four of the first day's sessions
        // appear, including the open one.
        assertEquals(4, usage.observeByDate(profileId, "2024-05-01").first().size)

        // Deleting everything older than the second day removes the first day's sessions and
        // leaves the second day's 1_000 ms.
        usage.deleteOlderThan("2024-05-02")
        assertEquals(0L, usage.sumMsTotal(profileId, "2024-05-01"))
        assertEquals(1_000L, usage.sumMsTotal(profileId, "2024-05-02"))
    }
}
