/*
 * A Room insertion adapter serving three tables by variant: 0 for app_rules, 1 for event_log and
 * any other value for overrides. Room prepares the statement from createQuery() and then calls
 * bind() for each entity. bind() switches on the same variant, so the placeholder indexes line up
 * with that query's column list.
 */
package app.profile.dao;

import com.dramenia.hooshyarak.data.db.HooshyarakDatabase_Impl;
import com.dramenia.hooshyarak.data.db.entity.AppRuleEntity;
import com.dramenia.hooshyarak.data.db.entity.EventLogEntity;
import com.dramenia.hooshyarak.data.db.entity.OverrideEntity;

import app.converters.EnumStringConverters;
import app.db.dao.UsageDatabaseDao;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds entities for three inserts chosen by the variant. The owner is the DAO that holds the
 * converters: a UsageDatabaseDao for variants 0 and 1, an OverrideDaoImpl for the overrides.
 */
public final class EntityInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    /**
     * Picks the SQL in createQuery() and the branch in bind(); any value of 2 or more means
     * overrides.
     */
    public final int variant;
    /**
     * Typed as Object because it is a UsageDatabaseDao or an OverrideDaoImpl; bind() casts it per
     * variant, so the wrong owner for a variant throws ClassCastException.
     */
    public final Object owner;

    public EntityInsertionAdapter(Object owner, HooshyarakDatabase_Impl roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // nullif(?, 0) turns an id of 0 into NULL so the database generates the key, while
                // a non-zero id is inserted as given; a plain INSERT uses SQLite's default ABORT
                // conflict handling.
                return "INSERT INTO `app_rules` (`id`,`profileId`,`packageName`,`mode`,`dailyLimitMinutes`,`updatedAt`,`category`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 1:
                // OR ABORT makes a conflicting insert fail the statement and undo only that
                // statement's change.
                return "INSERT OR ABORT INTO `event_log` (`id`,`timestamp`,`type`,`packageName`,`details`) VALUES (nullif(?, 0),?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `overrides` (`id`,`profileId`,`packageName`,`type`,`value`,`expiresAtEpochMs`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        int i = this.variant;
        // Only the app rule and event log variants have a UsageDatabaseDao owner.
        UsageDatabaseDao usageDatabaseDao = i < 2 ? (UsageDatabaseDao) this.owner : null;
        switch (i) {
            case 0:
                AppRuleEntity appRuleEntity = (AppRuleEntity) obj;
                statement.bindLong(1, appRuleEntity.id);
                statement.bindLong(2, appRuleEntity.profileId);
                statement.bindString(3, appRuleEntity.packageName);
                // Rule converters come from cleanupAdapter; the event converters below come from
                // deleteAdapter and the override ones from the OverrideDaoImpl.
                statement.bindString(4, ((EnumStringConverters) usageDatabaseDao.cleanupAdapter).ruleModeToString(appRuleEntity.mode));
                Integer dailyLimit = appRuleEntity.dailyLimitMinutes;
                // A null dailyLimitMinutes binds SQL NULL; otherwise the int is bound as a long.
                if (dailyLimit == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, dailyLimit.intValue());
                }
                statement.bindLong(6, appRuleEntity.updatedAt);
                statement.bindString(7, ((EnumStringConverters) usageDatabaseDao.cleanupAdapter).appCategoryToString(appRuleEntity.category));
                return;
            case 1:
                EventLogEntity eventLogEntity = (EventLogEntity) obj;
                // As with app rules, an id of 0 reaches nullif and the database assigns the
                // event's id.
                statement.bindLong(1, eventLogEntity.id);
                statement.bindLong(2, eventLogEntity.timestamp);
                statement.bindString(3, ((EnumStringConverters) usageDatabaseDao.deleteAdapter).eventTypeToString(eventLogEntity.type));
                String packageName = eventLogEntity.packageName;
                // packageName and details are optional: each null binds SQL NULL instead of a
                // string.
                if (packageName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, packageName);
                }
                String details = eventLogEntity.details;
                if (details == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, details);
                }
                return;
            default:
                OverrideEntity overrideEntity = (OverrideEntity) obj;
                // Indexes follow the column list in createQuery(): id, profileId, packageName, type, value,
                // expiresAtEpochMs.
                statement.bindLong(1, overrideEntity.id);
                statement.bindLong(2, overrideEntity.profileId);
                String overridePackageName = overrideEntity.packageName;
                // A null package binds NULL at placeholder 3, while type, value and expiry are
                // always bound.
                if (overridePackageName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, overridePackageName);
                }
                statement.bindString(4, ((EnumStringConverters) ((OverrideDaoImpl) this.owner).converter).overrideTypeToString(overrideEntity.type));
                statement.bindLong(5, overrideEntity.value);
                statement.bindLong(6, overrideEntity.expiresAtEpochMs);
                return;
        }
    }
}
