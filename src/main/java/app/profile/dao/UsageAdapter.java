/*
 * Supplies the SQL and the argument binding for Room's update adapter. createQuery returns the
 * statement for the fixed variant. bind fills its placeholders from the entity, with the SET
 * values first and then the WHERE key. Both methods switch on the variant set in the constructor,
 * so an entity of another table fails the cast in bind with ClassCastException.
 */
package app.profile.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramenia.hooshyarak.data.db.entity.GlobalRuleEntity;
import com.dramenia.hooshyarak.data.db.entity.ProfileEntity;
import com.dramenia.hooshyarak.data.db.entity.UsageSyncStateEntity;

/**
 * Rewrites a whole row found by its key, one table per variant: 0 global_rules (the update half
 * of its upsert), 1 usage_sync_state (the same), 2 profiles.
 */
public final class UsageAdapter extends EntityDeletionOrUpdateAdapter {
    public final int variant;

    public UsageAdapter(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // Has 15 placeholders: the 14 SET columns, then profileId again for the WHERE key.
                return "UPDATE `global_rules` SET `profileId` = ?,`totalDailyLimitMinutes` = ?,`bedtimeStartMinute` = ?,`bedtimeEndMinute` = ?,`breakEveryMinutes` = ?,`breakDurationMinutes` = ?,`breakRemindersEnabled` = ?,`warningsEnabled` = ?,`cat_enabled` = ?,`cat_entertainmentQuotaMinutes` = ?,`cat_requiredEducationMinutes` = ?,`cat_educationalAlwaysAvailable` = ?,`cat_countEducationDuringEntertainment` = ?,`cat_treatUncategorizedAsEntertainment` = ? WHERE `profileId` = ?";
            case 1:
                // The row key is the pair dateKey and packageName.
                return "UPDATE `usage_sync_state` SET `dateKey` = ?,`packageName` = ?,`sentSeconds` = ? WHERE `dateKey` = ? AND `packageName` = ?";
            default:
                // Any variant other than 0 and 1 lands here. The plain UPDATE of the other
                // variants uses SQLite's default conflict handling, which is also ABORT.
                return "UPDATE OR ABORT `profiles` SET `id` = ?,`name` = ?,`ageGroup` = ?,`gender` = ?,`avatarKey` = ?,`customPhotoUri` = ?,`isActive` = ?,`createdAt` = ?,`remoteId` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        switch (this.variant) {
            case 0:
                GlobalRuleEntity rules = (GlobalRuleEntity) value;
                UsageInsertAdapter.bindGlobalRule(statement, rules);
                // Placeholder 15 is the WHERE key; bindGlobalRule is left to fill the 14 SET
                // values.
                statement.bindLong(15, rules.profileId);
                return;
            case 1:
                UsageSyncStateEntity syncState = (UsageSyncStateEntity) value;
                // The key pair is bound twice, as new values at 1 and 2 and as the WHERE match at
                // 4 and 5, so the matched row keeps its key.
                statement.bindString(1, syncState.getDateKey());
                statement.bindString(2, syncState.getPackageName());
                statement.bindLong(3, syncState.getSentSeconds());
                statement.bindString(4, syncState.getDateKey());
                statement.bindString(5, syncState.getPackageName());
                return;
            default:
                ProfileEntity profile = (ProfileEntity) value;
                UsageInsertAdapter.bindProfile(statement, profile);
                // Placeholder 10 is the WHERE id, after the nine SET columns.
                statement.bindLong(10, profile.id);
        }
    }
}
