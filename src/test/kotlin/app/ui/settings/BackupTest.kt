/*
 * Round-trips a backup between two settings graphs. Profiles and rules are written into one graph
 * and exported to a JSON file in its cache directory. The file is then imported into the second
 * graph, and both databases are compared through contents. A second case checks that an export on
 * the free plan only marks the state as locked and writes no file.
 */
package app.ui.settings

import android.net.Uri
import app.model2.AppCategory
import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.Profile
import app.model2.RuleEntry
import app.model2.RuleMode
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private val from = SettingsTestGraph()
    /**
     * Built from the first graph, this one shares its network and prefs store but has its own
     * in-memory database, as a second device would.
     */
    private val into = SettingsTestGraph(from)
    private val file = File(from.context.cacheDir, "backup.json")

    @After
    fun close() {
        into.close()
        from.close()
    }

    /**
     * Snapshots a graph's data so two databases can be compared. Profiles are sorted by name and
     * carry their name and age group. Each profile's app rules become plain field lists, and its
     * global rule has profileId set to 0, since the generated ids may differ between the two
     * databases.
     */
    private fun SettingsTestGraph.contents() = runBlocking {
        profiles.observeProfiles().first().sortedBy { it.name }.map { p ->
            Triple(
                p.name to p.ageGroup,
                rules.getAppRules(p.id).map { listOf(it.packageName, it.mode, it.dailyLimitMinutes, it.windows, it.category) },
                rules.getGlobalRule(p.id)?.copy(profileId = 0),
            )
        }
    }

    @Test
    fun exportedBackupImportsBackToTheSameProfilesAndRules() = runBlocking {
        val sara = from.profiles.insertProfile(Profile(name = "Sara", ageGroup = "7-9"))
        val omid = from.profiles.insertProfile(Profile(name = "Omid", ageGroup = "10+"))
        from.rules.saveAppRule(AppRule(profileId = sara, packageName = "org.example.games", mode = RuleMode.RESTRICTED, dailyLimitMinutes = 30, windows = listOf(RuleEntry(2, 960, 1080)), category = AppCategory.ENTERTAINMENT))
        from.rules.saveAppRule(AppRule(profileId = omid, packageName = "org.example.chat", mode = RuleMode.BLOCKED, dailyLimitMinutes = null))
        from.rules.setGlobalRule(GlobalRules(sara, 120, 1260, 420, 45, 10, true))
        val uri = Uri.fromFile(file)

        // The assertions below read the importer's state straight after these calls, with no wait.
        ExportBackupJob(from.profilesViewModel(), uri)
        val importer = into.profilesViewModel()
        ImportBackupJob(importer, uri)

        assertEquals(BackupResult.IMPORT_DONE, importer.uiState.value.result)
        // Equal snapshots mean every profile, app rule field and global rule survived the export
        // and import.
        assertEquals(from.contents(), into.contents())
    }

    @Test
    fun theFreePlanKeepsBackupLocked() {
        val vm = from.profilesViewModel()
        // With this graph's billing the export is refused: the state reports locked and the backup
        // file is never created.
        vm.exportBackup(Uri.fromFile(file))
        assertTrue(vm.uiState.value.locked)
        assertFalse(file.exists())
    }
}
