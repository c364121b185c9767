package launcher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.billing.PlanCatalog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.launcher.theme.LauncherTheme
import app.themes.ThemeRepository

@HiltViewModel
class LauncherThemeViewModel @Inject constructor(
    private val repository: ThemeRepository,
    billing: BillingRepository
) : ViewModel() {

    private val uiState_ = MutableStateFlow(
        LauncherThemeUiState(
            themes = listOf(LauncherTheme.CLASSIC),
            selectedId = null,
            activeTheme = LauncherTheme.CLASSIC,
            planTierRank = 0,
            lockedTheme = null
        )
    )
    val uiState = uiState_.asStateFlow()

    private var observedUserId: Long? = null
    private var activeJob: Job? = null

    init {
        viewModelScope.launch {
            loadThemes()
        }

        // Observe billing to update plan tier rank
        viewModelScope.launch {
            // Non-premium users get the free plan's rank. A missing plan or an unknown tier falls
            // back to 0.
            billing.storeFlow.collect { entitlements ->
                val planTierRank = if (entitlements.premium) {
                    PlanCatalog.PLANS[entitlements.plan?.tier] ?: 0
                } else {
                    PlanCatalog.PLANS["free"] ?: 0
                }

                uiState_.update { currentState ->
                    // Re-evaluate active theme with new plan tier rank
                    val currentActiveTheme = currentState.activeTheme
                    // A theme above the new rank is replaced by the first catalog theme.
                    // selectedId is left unchanged.
                    val newActiveTheme = if (currentActiveTheme.tier.rank > planTierRank) {
                        // Downgrade to first available theme
                        currentState.themes.firstOrNull() ?: LauncherTheme.CLASSIC
                    } else {
                        currentActiveTheme
                    }

                    currentState.copy(
                        planTierRank = planTierRank,
                        activeTheme = newActiveTheme
                    )
                }

            }
        }
    }

    // Falls back to the classic theme, then to the first theme, then to the built-in default
    fun findTheme(themes: List<LauncherTheme>, selectedId: String?): LauncherTheme {
        // A null or unknown selectedId falls through to the fallbacks.
        return themes.firstOrNull { it.themeId == selectedId }
            ?: themes.firstOrNull { it.themeId == "classic" }
            ?: themes.firstOrNull()
            ?: LauncherTheme.CLASSIC
    }

    private suspend fun loadThemes() {
        // A failed catalog load leaves only the classic theme, so themes is not empty after this.
        val themes = runCatching {
            repository.catalog.loadThemes()
        }.getOrDefault(listOf(LauncherTheme.CLASSIC))

        // Keeps any selectedId already stored, so a catalog that arrives late still honours the
        // user's choice.
        uiState_.update { state ->
            state.copy(
                themes = themes,
                activeTheme = findTheme(themes, state.selectedId)
            )
        }
    }

    /**
     * Each id is checked against the rank at the moment it is emitted. Because a rejected id is
     * nulled, a later upgrade doesn't bring it back.
     */
    private suspend fun observeSelectedTheme(userId: Long) {
        repository.preferences.selectedThemeId(userId).collect { selectedId ->
            uiState_.update { current ->
                val theme = findTheme(current.themes, selectedId)
                // A theme above the plan's rank clears selectedId and shows the first catalog
                // theme instead.
                val isAllowed = theme.tier.rank <= current.planTierRank

                current.copy(
                    selectedId = if (isAllowed) selectedId else null,
                    activeTheme = if (isAllowed) theme else current.themes.firstOrNull() ?: LauncherTheme.CLASSIC
                )
            }
        }
    }

    private suspend fun saveSelectedTheme(userId: Long, theme: LauncherTheme) {
        repository.preferences.setSelectedThemeId(userId, theme.themeId)
    }

    /**
     * Follows the theme choice of [userId], the launcher's profile (TimerSyncEffect). Only a new
     * id restarts the observer, and a null id leaves it running.
     */
    fun refresh(userId: Long?) {
        if (userId == null || userId == observedUserId) return
        observedUserId = userId
        activeJob?.cancel()
        activeJob = viewModelScope.launch { observeSelectedTheme(userId) }
    }

    /**
     * A tapped theme (the picker's select lambda, LazyListBuilder kind 0): within the plan's rank
     * it is shown at once and saved for the followed profile; above it, it only becomes
     * [LauncherThemeUiState.lockedTheme]. Nothing happens before a profile is followed.
     */
    fun selectTheme(themeId: String) {
        val userId = observedUserId ?: return
        val theme = uiState_.value.themes.firstOrNull { it.themeId == themeId } ?: return
        if (theme.tier.rank <= uiState_.value.planTierRank) {
            uiState_.update { it.copy(selectedId = theme.themeId, activeTheme = theme) }
            viewModelScope.launch { saveSelectedTheme(userId, theme) }
        } else {
            uiState_.update { it.copy(lockedTheme = theme) }
        }
    }

    /** Closes the locked-theme dialog. */
    fun clearLockedTheme() = uiState_.update { it.copy(lockedTheme = null) }

}
