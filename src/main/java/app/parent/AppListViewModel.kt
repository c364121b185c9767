/*
 * Keeps the app list screen's state: every known app sits in allApps, and applyFilters narrows it
 * by rule mode, user or system type, category and search text, then sorts it by label. Each setter
 * writes one field of mutableState and then calls applyFilters, which reads that state back and
 * publishes the result with loading cleared. The init block starts three coroutines that pass this
 * view model to SettingsCollector and LoadCategories, so those helpers share mutableState,
 * allApps, locale and lastTimestamp with it. Toggling, categorizing and bulk allow or block also
 * hand the view model to helper classes inside viewModelScope.
 */
package app.parent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.AppCategory
import app.model2.Profile
import app.model2.RuleMode
import app.service.ArchiveRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import app.service.SuspendHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.Collator
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class AppListViewModel @Inject constructor(
    val appCatalog: SuspendHandler,
    val rulesRepo: ArchiveRepository,
    val profilesRepo: SessionRepository,
    val settingsRepo: SettingsRepository,
) : ViewModel() {
    /**
     * Initial state is positional in AppsListUiState's constructor order: loading, empty query,
     * every filter at ALL, no entries and a null last field.
     */
    val mutableState = MutableStateFlow(
        AppsListUiState(true, "", AppFilter.ALL, AppCategoryFilter.ALL, AppScaffoldContent.ALL, emptyList(), null)
    )
    /**
     * The unfiltered source for applyFilters; a new value stays invisible until applyFilters runs
     * again.
     */
    var allApps: Iterable<AppListEntry> = emptyList()
    var lastTimestamp: Long = 0L
    /**
     * Read on every applyFilters call to build the sorting collator.
     */
    var locale: Locale = Locale.getDefault()
    val uiState: StateFlow<AppsListUiState> = mutableState.asStateFlow()

    init {
        // The settings flow and the profiles flow both go to SettingsCollector, told apart by the
        // index 1 or 0.
        viewModelScope.launch { settingsRepo.settings.collect(SettingsCollector(this@AppListViewModel, 1)) }
        viewModelScope.launch { LoadCategories(this@AppListViewModel).run() }
        viewModelScope.launch { profilesRepo.observeProfiles().collect(SettingsCollector(this@AppListViewModel, 0)) }
    }

    /**
     * Returns the stored active profile if there is one; otherwise takes the first observed
     * profile, marks it active in the repository and returns a copy with isActive true, because
     * the fetched object was read before the change. Returns null when no profiles exist.
     */
    suspend fun resolveActiveProfile(): Profile? {
        profilesRepo.getActiveProfile()?.let { return it }
        return profilesRepo.observeProfiles().first().firstOrNull()?.also { active ->
            profilesRepo.setProfileActive(active.id)
        }?.copy(isActive = true)
    }

    fun setStatusFilter(filter: AppCategoryFilter) {
        // The state update must come first, because applyFilters reads mutableState.value rather
        // than taking the filter as an argument.
        mutableState.update { it.copy(categoryFilter = filter) }
        applyFilters()
    }

    fun setScopeFilter(filter: AppFilter) {
        mutableState.update { it.copy(filter = filter) }
        applyFilters()
    }

    fun setSearchQuery(query: String) {
        mutableState.update { it.copy(query = query) }
        applyFilters()
    }

    fun setAccessFilter(filter: AppScaffoldContent) {
        mutableState.update { it.copy(typeFilter = filter) }
        applyFilters()
    }

    fun applyFilters() {
        val state = mutableState.value

        // The filters run in a chain, so an entry must pass all four. For example, scope BLOCKED
        // with type USER keeps only non-system apps whose mode is BLOCKED or null. The sort uses a
        // PRIMARY-strength collator, so "zoom" and "Zoom" compare equal and keep their order.
        val filtered = allApps
            .filter { entry ->
                when (state.filter) {
                    AppFilter.ALL -> true
                    // RESTRICTED apps count as allowed here.
                    AppFilter.ALLOWED -> entry.mode == RuleMode.ALLOWED || entry.mode == RuleMode.RESTRICTED
                    // An app with no rule (null mode) counts as blocked as well as showing under
                    // ADMIN.
                    AppFilter.BLOCKED -> entry.mode == RuleMode.BLOCKED || entry.mode == null
                    AppFilter.ADMIN -> entry.mode == null
                }
            }
            .filter { entry ->
                when (state.typeFilter) {
                    AppScaffoldContent.ALL -> true
                    AppScaffoldContent.USER -> !entry.isSystem
                    AppScaffoldContent.SYSTEM -> entry.isSystem
                }
            }
            .filter { entry ->
                when (state.categoryFilter) {
                    AppCategoryFilter.ALL -> true
                    AppCategoryFilter.EDUCATIONAL -> entry.category == AppCategory.EDUCATIONAL
                    AppCategoryFilter.ENTERTAINMENT -> entry.category == AppCategory.ENTERTAINMENT
                    AppCategoryFilter.UNCATEGORIZED -> entry.category == AppCategory.UNCATEGORIZED
                }
            }
            .filter { entry ->
                state.query.isBlank() ||
                    entry.label.contains(state.query, ignoreCase = true) ||
                    entry.packageName.contains(state.query, ignoreCase = true)
            }
            .sortedWith(compareBy(Collator.getInstance(locale).apply { strength = Collator.PRIMARY }, AppListEntry::label))

        // This is the only place loading goes false, so the screen shows loading until the first
        // applyFilters call.
        mutableState.update { it.copy(loading = false, entries = filtered) }
    }

    /** A search typed into the list's field. */
    fun onQueryChange(query: String) = setSearchQuery(query)

    /** Back to every app: no search and every filter set to ALL. */
    fun clearFilters() {
        mutableState.update { it.copy(query = "", filter = QueryFilter.ALL, typeFilter = LayoutChoice.ALL, categoryFilter = CategoryFilter.ALL) }
        applyFilters()
    }

    /** Allowed or restricted apps become blocked; blocked apps and apps with no rule become allowed. */
    fun toggle(entry: AppListEntry) {
        // Only the package name goes to the helper, so the work acts on whatever rule is stored
        // for that package when it runs.
        viewModelScope.launch { ToggleCategory(this@AppListViewModel, entry.packageName).run() }
    }

    fun setCategory(entry: AppListEntry, category: AppCategory) {
        viewModelScope.launch { AssignCategory(this@AppListViewModel, entry.packageName, category).run() }
    }

    /** Allows or blocks every app the list shows now, as filtered. */
    fun applyToWeek(decision: AccessDecision) {
        // The list the helper works from is whatever is filtered when it runs, not when the button
        // was pressed.
        viewModelScope.launch {
            when (decision) {
                AccessDecision.Allow -> AllowCategoriesSync(this@AppListViewModel).run()
                AccessDecision.Block -> BlockCategoriesSync(this@AppListViewModel).run()
            }
        }
    }
}

/** AppsListViewModel_HiltModules' name for this model. */
typealias AppsListViewModel = AppListViewModel
