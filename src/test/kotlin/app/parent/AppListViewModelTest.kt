package app.parent

import app.model2.AppCategory
import app.model2.AppRule
import app.model2.InstalledApp
import app.model2.RuleMode
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class AppListViewModelTest {
    private val rig = ParentTestRig(
        InstalledApp("com.zoo", "Zoo Tycoon", false),
        InstalledApp("org.school", "school notes", false),
        InstalledApp("com.android.settings", "Settings", true),
        InstalledApp("com.video", "Video", false),
    )

    private fun list(): AppListViewModel {
        runBlocking {
            rig.rules.saveAppRule(AppRule(profileId = rig.profileId, packageName = "com.zoo", mode = RuleMode.BLOCKED, dailyLimitMinutes = null, category = AppCategory.ENTERTAINMENT))
            rig.rules.saveAppRule(AppRule(profileId = rig.profileId, packageName = "org.school", mode = RuleMode.RESTRICTED, dailyLimitMinutes = 30, category = AppCategory.EDUCATIONAL))
            rig.rules.saveAppRule(AppRule(profileId = rig.profileId, packageName = "com.video", mode = RuleMode.ALLOWED, dailyLimitMinutes = null))
        }
        return AppListViewModel(rig.catalog, rig.rules, rig.profiles, rig.settings).also { vm ->
            // The list loads at the start and again when the profiles first come (each a child of the scope); with both
            // ended only the two collectors (settings, profiles) run, and no load can end after a decision and undo it.
            waitUntil { vm.uiState.value.entries.size == 4 && vm.viewModelScope.coroutineContext[Job]!!.children.count { it.isActive } == 2 }
        }
    }

    private fun AppListViewModel.shown() = uiState.value.entries.map { it.packageName }

    @After
    fun close() = rig.db.close()

    @Test
    fun filtersCombineAndTheResultIsSortedByLabel() {
        val vm = list()
        // Case is ignored in the order: "school notes" sorts between Settings and Video.
        assertEquals(listOf("org.school", "com.android.settings", "com.video", "com.zoo"), vm.shown())
        vm.setScopeFilter(QueryFilter.ALLOWED)
        assertEquals(listOf("org.school", "com.video"), vm.shown())
        // Blocked also lists the apps without a rule, which are blocked too.
        vm.setScopeFilter(QueryFilter.BLOCKED)
        assertEquals(listOf("com.android.settings", "com.zoo"), vm.shown())
        vm.setAccessFilter(LayoutChoice.USER)
        assertEquals(listOf("com.zoo"), vm.shown())
        vm.clearFilters()
        vm.setStatusFilter(CategoryFilter.UNCATEGORIZED)
        assertEquals(listOf("com.android.settings", "com.video"), vm.shown())
        vm.clearFilters()
        // The search matches the package name as well as the label.
        vm.setSearchQuery("COM.V")
        assertEquals(listOf("com.video"), vm.shown())
    }

    @Test
    fun aBulkDecisionReachesOnlyTheAppsShownAndIsStored() {
        val vm = list()
        vm.setScopeFilter(QueryFilter.ADMIN)
        assertEquals(listOf("com.android.settings"), vm.shown())
        val settingsApp = vm.uiState.value.entries.single()
        vm.applyToWeek(AccessDecision.Allow)
        waitUntil { runBlocking { rig.rules.getAppRule(rig.profileId, "com.android.settings") }?.mode == RuleMode.ALLOWED }
        assertEquals(RuleMode.BLOCKED, runBlocking { rig.rules.getAppRule(rig.profileId, "com.zoo") }!!.mode)
        // Once allowed it has a rule, so the no-rule filter no longer shows it.
        assertEquals(emptyList<String>(), vm.shown())
        // Categorising an app keeps its stored mode.
        vm.setCategory(settingsApp, AppCategory.EDUCATIONAL)
        waitUntil { runBlocking { rig.rules.getAppRule(rig.profileId, "com.android.settings") }?.category == AppCategory.EDUCATIONAL }
        assertEquals(RuleMode.ALLOWED, runBlocking { rig.rules.getAppRule(rig.profileId, "com.android.settings") }!!.mode)
    }
}
