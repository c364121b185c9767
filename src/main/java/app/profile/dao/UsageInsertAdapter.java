/*
 * Supplies Room with the SQL and column bindings for inserting one of seven entity types, picked
 * by the int given at construction. Room first asks createQuery for the statement, then calls bind
 * once per entity, so both switches must map each variant to the same table. The value passed to
 * bind is cast to that variant's entity type. Two helpers fill the wider rows, and both
 * bindNullable overloads turn a null into SQL NULL instead of a text or number.
 */
package app.profile.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramenia.hooshyarak.data.db.entity.GlobalRuleEntity;
import com.dramenia.hooshyarak.data.db.entity.OutboxEventEntity;
import com.dramenia.hooshyarak.data.db.entity.OutboxUsageEntity;
import com.dramenia.hooshyarak.data.db.entity.ProfileEntity;
import com.dramenia.hooshyarak.data.db.entity.TimeWindowEntity;
import com.dramenia.hooshyarak.data.db.entity.UsageSessionEntity;
import com.dramenia.hooshyarak.data.db.entity.UsageSyncStateEntity;
import com.dramenia.hooshyarak.domain.model.CategoryPolicy;

/**
 * Binds entities for the inserts that need no type converter, one table per variant: 0
 * global_rules, 1 outbox_usage, 2 outbox_events, 3 usage_sync_state, 4 profiles, 5 time_windows,
 * 6 usage_sessions. Variants 0 and 3 are the insert half of an upsert, so a conflict is left to
 * the caller; nullif(?, 0) lets SQLite assign a generated id of 0.
 */
public final class UsageInsertAdapter extends EntityInsertionAdapter {
    /**
     * Fixed for the adapter's life. Any value other than 0 to 5, negative included, falls to the
     * usage_sessions branch in both switches.
     */
    public final int variant;

    public UsageInsertAdapter(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Each statement lists its columns in the order bind fills indices 1 upward, so adding a
        // column means changing both places together.
        switch (this.variant) {
            case 0:
                return "INSERT INTO `global_rules` (`profileId`,`totalDailyLimitMinutes`,`bedtimeStartMinute`,`bedtimeEndMinute`,`breakEveryMinutes`,`breakDurationMinutes`,`breakRemindersEnabled`,`warningsEnabled`,`cat_enabled`,`cat_entertainmentQuotaMinutes`,`cat_requiredEducationMinutes`,`cat_educationalAlwaysAvailable`,`cat_countEducationDuringEntertainment`,`cat_treatUncategorizedAsEntertainment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `outbox_usage` (`id`,`dateKey`,`packageName`,`deltaSeconds`,`createdAt`,`profileRemoteId`) VALUES (?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `outbox_events` (`id`,`eventLogId`,`type`,`packageName`,`details`,`timestamp`,`createdAt`,`profileRemoteId`) VALUES (?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT INTO `usage_sync_state` (`dateKey`,`packageName`,`sentSeconds`) VALUES (?,?,?)";
            case 4:
                // Example: a new profile with id 0 binds 0, nullif turns it into NULL and SQLite
                // generates the key, while an id of 12 is inserted as 12.
                return "INSERT OR ABORT INTO `profiles` (`id`,`name`,`ageGroup`,`gender`,`avatarKey`,`customPhotoUri`,`isActive`,`createdAt`,`remoteId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR ABORT INTO `time_windows` (`id`,`ruleId`,`dayOfWeek`,`startMinuteOfDay`,`endMinuteOfDay`) VALUES (nullif(?, 0),?,?,?,?)";
            default:
                // Reached by variant 6 and by every unlisted variant.
                return "INSERT OR ABORT INTO `usage_sessions` (`id`,`profileId`,`packageName`,`startEpochMs`,`endEpochMs`,`dateKey`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Indices are 1-based. Passing an entity of another type than the variant expects throws
        // ClassCastException at the cast.
        switch (this.variant) {
            case 0:
                bindGlobalRule(statement, (GlobalRuleEntity) value);
                return;
            case 1:
                OutboxUsageEntity usage = (OutboxUsageEntity) value;
                // The outbox id is bound as text, as SyncEngine fills it with a random UUID
                // string.
                statement.bindString(1, usage.id);
                statement.bindString(2, usage.dateKey);
                statement.bindString(3, usage.packageName);
                statement.bindLong(4, usage.deltaSeconds);
                statement.bindLong(5, usage.createdAt);
                // A row queued with no active profile has a null remote id and is stored as NULL.
                bindNullable(statement, 6, usage.profileRemoteId);
                return;
            case 2:
                OutboxEventEntity event = (OutboxEventEntity) value;
                statement.bindString(1, event.id);
                // Links the outbox row to its event-log row, which SyncEngine uses to avoid
                // queuing a row twice.
                statement.bindLong(2, event.eventLogId);
                statement.bindString(3, event.type);
                // Package and details may be absent, so they go through the null-aware helper.
                bindNullable(statement, 4, event.packageName);
                bindNullable(statement, 5, event.details);
                statement.bindLong(6, event.timestamp);
                statement.bindLong(7, event.createdAt);
                bindNullable(statement, 8, event.profileRemoteId);
                return;
            case 3:
                UsageSyncStateEntity syncState = (UsageSyncStateEntity) value;
                // This entity is read through getters, unlike the field access of the outbox
                // types.
                statement.bindString(1, syncState.getDateKey());
                statement.bindString(2, syncState.getPackageName());
                statement.bindLong(3, syncState.getSentSeconds());
                return;
            case 4:
                bindProfile(statement, (ProfileEntity) value);
                return;
            case 5:
                TimeWindowEntity window = (TimeWindowEntity) value;
                // An id of 0 becomes NULL through the statement's nullif, so a new window gets a
                // generated key.
                statement.bindLong(1, window.id);
                statement.bindLong(2, window.ruleId);
                statement.bindLong(3, window.dayOfWeek);
                statement.bindLong(4, window.startMinuteOfDay);
                statement.bindLong(5, window.endMinuteOfDay);
                return;
            default:
                UsageSessionEntity session = (UsageSessionEntity) value;
                // As with windows, an id of 0 is sent to nullif and replaced by a generated key.
                statement.bindLong(1, session.getId());
                statement.bindLong(2, session.getProfileId());
                statement.bindString(3, session.getPackageName());
                statement.bindLong(4, session.getStartEpochMs());
                statement.bindLong(5, session.getEndEpochMs());
                statement.bindString(6, session.getDateKey());
        }
    }

    /** Binds the 14 global_rules columns from index 1, in the order of the insert above. */
    static void bindGlobalRule(SupportSQLiteStatement statement, GlobalRuleEntity rules) {
        // Bound with no null check, unlike the optional minute columns that follow.
        statement.bindLong(1, rules.profileId);
        // A null limit is stored as NULL, not as 0. For example, 90 binds 90.
        bindNullable(statement, 2, rules.totalDailyLimitMinutes);
        bindNullable(statement, 3, rules.bedtimeStartMinute);
        bindNullable(statement, 4, rules.bedtimeEndMinute);
        bindNullable(statement, 5, rules.breakEveryMinutes);
        bindNullable(statement, 6, rules.breakDurationMinutes);
        // SQLite has no boolean type, so flags are stored as 1 or 0.
        statement.bindLong(7, rules.breakRemindersEnabled ? 1 : 0);
        statement.bindLong(8, rules.warningsEnabled ? 1 : 0);
        // The nested policy is flattened into the cat_ columns. A null policy makes the next call
        // throw NullPointerException.
        CategoryPolicy policy = rules.categoryPolicy;
        statement.bindLong(9, policy.getEnabled() ? 1 : 0);
        statement.bindLong(10, policy.getEntertainmentQuotaMinutes());
        statement.bindLong(11, policy.getRequiredEducationMinutes());
        statement.bindLong(12, policy.getEducationalAlwaysAvailable() ? 1 : 0);
        statement.bindLong(13, policy.getCountEducationDuringEntertainment() ? 1 : 0);
        statement.bindLong(14, policy.getTreatUncategorizedAsEntertainment() ? 1 : 0);
    }

    /** Binds the 9 profiles columns from index 1, in the order of the insert above. */
    static void bindProfile(SupportSQLiteStatement statement, ProfileEntity profile) {
        statement.bindLong(1, profile.id);
        // Name, age group and gender are bound without the null check given to columns 5, 6 and 9.
        statement.bindString(2, profile.name);
        statement.bindString(3, profile.ageGroup);
        statement.bindString(4, profile.gender);
        bindNullable(statement, 5, profile.avatarKey);
        bindNullable(statement, 6, profile.customPhotoUri);
        // Stored as 1 for the active profile and 0 otherwise.
        statement.bindLong(7, profile.isActive ? 1 : 0);
        statement.bindLong(8, profile.createdAt);
        bindNullable(statement, 9, profile.remoteId);
    }

    /**
     * Used for optional text columns. Null binds NULL, and any other string, empty included, binds
     * as text.
     */
    static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Unboxes to a long when present. A null Integer binds NULL instead of failing on unboxing.
     */
    static void bindNullable(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
