package app.profile.dao;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.AppRuleEntity;

import app.converters.EnumStringConverters;
import app.db.dao.UsageDatabaseDao;

/**
 * Rewrites every column of the app_rules row whose id matches, including the id itself.
 */
public final class AppRuleUpdateAdapter extends W.q_2 {
    public final UsageDatabaseDao usageDatabaseDao;

    public AppRuleUpdateAdapter(UsageDatabaseDao usageDatabaseDao, HooshyarakDatabase_Impl roomDatabase) {
        this.usageDatabaseDao = usageDatabaseDao;
        super(roomDatabase);
    }

    @Override
    public final String d() {
        return "UPDATE `app_rules` SET `id` = ?,`profileId` = ?,`packageName` = ?,`mode` = ?,`dailyLimitMinutes` = ?,`updatedAt` = ?,`category` = ? WHERE `id` = ?";
    }

    @Override
    public final void f(b0.h_2 statement, Object value) {
        AppRuleEntity appRuleEntity = (AppRuleEntity) value;
        statement.p(1, appRuleEntity.id);
        statement.p(2, appRuleEntity.profileId);
        statement.g(3, appRuleEntity.packageName);
        UsageDatabaseDao usageDatabaseDao = this.usageDatabaseDao;
        statement.g(4, ((EnumStringConverters) usageDatabaseDao.cleanupAdapter).ruleModeToString(appRuleEntity.mode));
        // A null limit binds SQL NULL, the same as on the insert path.
        Integer dailyLimit = appRuleEntity.dailyLimitMinutes;
        if (dailyLimit == null) {
            statement.G(5);
        } else {
            statement.p(5, dailyLimit.intValue());
        }
        statement.p(6, appRuleEntity.updatedAt);
        statement.g(7, ((EnumStringConverters) usageDatabaseDao.cleanupAdapter).appCategoryToString(appRuleEntity.category));
        // Index 8 feeds the WHERE clause. It reuses the entity's id, so this update never changes
        // a row's key.
        statement.p(8, appRuleEntity.id);
    }
}
