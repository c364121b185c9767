/*
 * A Room schema migration whose SQL is picked by the variant given at construction, not by the
 * version pair. Variant 0 creates the outbox and sync-state tables, and 1 to 3 add columns to
 * profiles, app_rules and global_rules. Any other value adds remote-id columns and empties the
 * usage sync tables. Room calls migrate() on the open connection for the startVersion to
 * endVersion step, so each variant must be paired with the step its SQL expects.
 */
package app.converters;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class VersionMigration extends Migration {
    public final int variant;

    /**
     * startVersion and endVersion go to Migration so Room can match this step, and variant alone
     * picks the SQL.
     */
    public VersionMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase connection) {
        switch (this.variant) {
            case 0:
                // IF NOT EXISTS means running this on a database that already has these tables
                // leaves them untouched.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `outbox_usage` (`id` TEXT NOT NULL PRIMARY KEY, `dateKey` TEXT NOT NULL, `packageName` TEXT NOT NULL, `deltaSeconds` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `outbox_events` (`id` TEXT NOT NULL PRIMARY KEY, `eventLogId` INTEGER NOT NULL, `type` TEXT NOT NULL, `packageName` TEXT, `details` TEXT, `timestamp` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `usage_sync_state` (`dateKey` TEXT NOT NULL, `packageName` TEXT NOT NULL, `sentSeconds` INTEGER NOT NULL, PRIMARY KEY(`dateKey`, `packageName`))");
                return;
            case 1:
                // A NOT NULL column added to existing rows needs a DEFAULT, so old profiles get
                // 'UNSPECIFIED', while avatarKey and customPhotoUri start null.
                connection.execSQL("ALTER TABLE `profiles` ADD COLUMN `gender` TEXT NOT NULL DEFAULT 'UNSPECIFIED'");
                connection.execSQL("ALTER TABLE `profiles` ADD COLUMN `avatarKey` TEXT");
                connection.execSQL("ALTER TABLE `profiles` ADD COLUMN `customPhotoUri` TEXT");
                return;
            case 2:
                connection.execSQL("ALTER TABLE `app_rules` ADD COLUMN `category` TEXT NOT NULL DEFAULT 'UNCATEGORIZED'");
                return;
            case 3:
                // Every new column has a default, so existing global_rules rows receive values
                // such as a 60-minute entertainment quota and 30 required education minutes.
                connection.execSQL("ALTER TABLE `global_rules` ADD COLUMN `cat_enabled` INTEGER NOT NULL DEFAULT 0");
                connection.execSQL("ALTER TABLE `global_rules` ADD COLUMN `cat_entertainmentQuotaMinutes` INTEGER NOT NULL DEFAULT 60");
                connection.execSQL("ALTER TABLE `global_rules` ADD COLUMN `cat_requiredEducationMinutes` INTEGER NOT NULL DEFAULT 30");
                connection.execSQL("ALTER TABLE `global_rules` ADD COLUMN `cat_educationalAlwaysAvailable` INTEGER NOT NULL DEFAULT 1");
                connection.execSQL("ALTER TABLE `global_rules` ADD COLUMN `cat_countEducationDuringEntertainment` INTEGER NOT NULL DEFAULT 0");
                connection.execSQL("ALTER TABLE `global_rules` ADD COLUMN `cat_treatUncategorizedAsEntertainment` INTEGER NOT NULL DEFAULT 1");
                return;
            default:
                // Any variant other than 0 to 3 lands here, and it alters outbox_usage and
                // outbox_events, so the tables from variant 0 must already exist.
                connection.execSQL("ALTER TABLE `profiles` ADD COLUMN `remoteId` TEXT");
                connection.execSQL("ALTER TABLE `outbox_usage` ADD COLUMN `profileRemoteId` TEXT");
                connection.execSQL("ALTER TABLE `outbox_events` ADD COLUMN `profileRemoteId` TEXT");
                // Stored rows lack the new profileRemoteId, and these two tables are emptied,
                // while outbox_events keeps its rows with the column null.
                connection.execSQL("DELETE FROM `usage_sync_state`");
                connection.execSQL("DELETE FROM `outbox_usage`");
                return;
        }
    }
}
