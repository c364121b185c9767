/*
 * A Room update adapter for app_rules: createQuery supplies an UPDATE keyed by id, and bind fills
 * its eight placeholders from an AppRuleEntity. It turns mode and category into strings with the
 * EnumStringConverters held in the DAO's cleanupAdapter field.
 */
package app.profile.dao;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.AppRuleEntity;

import app.converters.EnumStringConverters;
import app.db.dao.UsageDatabaseDao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppRuleUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final UsageDatabaseDao usageDatabaseDao;

    public AppRuleUpdateAdapter(UsageDatabaseDao usageDatabaseDao, HooshyarakDatabase_Impl roomDatabase) {
        super(roomDatabase);
        this.usageDatabaseDao = usageDatabaseDao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE `app_rules` SET `id` = ?,`profileId` = ?,`packageName` = ?,`mode` = ?,`dailyLimitMinutes` = ?,`updatedAt` = ?,`category` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        AppRuleEntity appRuleEntity = (AppRuleEntity) value;
        // The id is bound twice, at placeholder 1 for SET id and at placeholder 8 for the WHERE
        // clause, so the matched row keeps its key.
        statement.bindLong(1, appRuleEntity.id);
        statement.bindLong(2, appRuleEntity.profileId);
        statement.bindString(3, appRuleEntity.packageName);
        UsageDatabaseDao usageDatabaseDao = this.usageDatabaseDao;
        statement.bindString(4, ((EnumStringConverters) usageDatabaseDao.cleanupAdapter).ruleModeToString(appRuleEntity.mode));
        Integer dailyLimit = appRuleEntity.dailyLimitMinutes;
        // A null daily limit is written as SQL NULL rather than a number; a set limit is widened
        // from int to long.
        if (dailyLimit == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, dailyLimit.intValue());
        }
        statement.bindLong(6, appRuleEntity.updatedAt);
        statement.bindString(7, ((EnumStringConverters) usageDatabaseDao.cleanupAdapter).appCategoryToString(appRuleEntity.category));
        statement.bindLong(8, appRuleEntity.id);
    }
}
