package app.converters;

import X.a_2;
import data.sqlite.c_2;

/**
 * One migration class serves several schema steps; the variant picks which statements run for this
 * version range.
 */
public final class VersionMigration extends a_2 {
    public final int variant;

    public VersionMigration(int startVersion, int endVersion, int variant) {
        this.variant = variant;
        super(startVersion, endVersion);
    }

    @Override
    public final void a(c_2 connection) {
        switch (this.variant) {
            case 0:
                // IF NOT EXISTS lets this step run on a database that already has these tables.
                connection.f("CREATE TABLE IF NOT EXISTS `outbox_usage` (`id` TEXT NOT NULL PRIMARY KEY, `dateKey` TEXT NOT NULL, `packageName` TEXT NOT NULL, `deltaSeconds` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
                connection.f("CREATE TABLE IF NOT EXISTS `outbox_events` (`id` TEXT NOT NULL PRIMARY KEY, `eventLogId` INTEGER NOT NULL, `type` TEXT NOT NULL, `packageName` TEXT, `details` TEXT, `timestamp` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
                connection.f("CREATE TABLE IF NOT EXISTS `usage_sync_state` (`dateKey` TEXT NOT NULL, `packageName` TEXT NOT NULL, `sentSeconds` INTEGER NOT NULL, PRIMARY KEY(`dateKey`, `packageName`))");
                return;
            case 1:
                // A NOT NULL column added to existing rows needs a DEFAULT; existing profiles get
                // 'UNSPECIFIED'.
                connection.f("ALTER TABLE `profiles` ADD COLUMN `gender` TEXT NOT NULL DEFAULT 'UNSPECIFIED'");
                connection.f("ALTER TABLE `profiles` ADD COLUMN `avatarKey` TEXT");
                connection.f("ALTER TABLE `profiles` ADD COLUMN `customPhotoUri` TEXT");
                return;
            case 2:
                connection.f("ALTER TABLE `app_rules` ADD COLUMN `category` TEXT NOT NULL DEFAULT 'UNCATEGORIZED'");
                return;
            case 3:
                // Existing rows get these defaults: feature off, a 60-minute entertainment quota,
                // 30 required education minutes.
                connection.f("ALTER TABLE `global_rules` ADD COLUMN `cat_enabled` INTEGER NOT NULL DEFAULT 0");
                connection.f("ALTER TABLE `global_rules` ADD COLUMN `cat_entertainmentQuotaMinutes` INTEGER NOT NULL DEFAULT 60");
                connection.f("ALTER TABLE `global_rules` ADD COLUMN `cat_requiredEducationMinutes` INTEGER NOT NULL DEFAULT 30");
                connection.f("ALTER TABLE `global_rules` ADD COLUMN `cat_educationalAlwaysAvailable` INTEGER NOT NULL DEFAULT 1");
                connection.f("ALTER TABLE `global_rules` ADD COLUMN `cat_countEducationDuringEntertainment` INTEGER NOT NULL DEFAULT 0");
                connection.f("ALTER TABLE `global_rules` ADD COLUMN `cat_treatUncategorizedAsEntertainment` INTEGER NOT NULL DEFAULT 1");
                return;
            // Every variant outside 0-3 runs this step.
            default:
                connection.f("ALTER TABLE `profiles` ADD COLUMN `remoteId` TEXT");
                // Needs the outbox tables created by variant 0 to exist already.
                connection.f("ALTER TABLE `outbox_usage` ADD COLUMN `profileRemoteId` TEXT");
                connection.f("ALTER TABLE `outbox_events` ADD COLUMN `profileRemoteId` TEXT");
                // Queued usage and sync state are dropped rather than left without a
                // profileRemoteId; outbox_events rows are kept.
                connection.f("DELETE FROM `usage_sync_state`");
                connection.f("DELETE FROM `outbox_usage`");
                return;
        }
    }
}
