package app.parent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.AppCategory
import app.model2.RuleMode
import app.service.ArchiveRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import app.service.SuspendHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AppRulesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val rulesRepo: ArchiveRepository,
    internal val profilesRepo: SessionRepository,
    internal val appCatalog: SuspendHandler,
    internal val settingsRepo: SettingsRepository
) : ViewModel() {
    /**
     * Both ids stay 0 until a launched loader assigns them.
     */
    var ruleId: Long = 0L
    var profileId: Long = 0L
    /**
     * A missing "packageName" argument leaves this as an empty string rather than failing.
     */
    internal val packageName: String = savedStateHandle["packageName"] ?: ""
    /**
     * Placeholder state with the first flag set and mode BLOCKED, so the screen renders before the
     * loaders replace it.
     */
    internal val uiState = MutableStateFlow(
        RulesEditorUiState(
            true,
            packageName,
            "",
            RuleMode.BLOCKED,
            AppCategory.UNCATEGORIZED,
            false,
            60,
            1,
            emptyMap(),
            emptySet(),
            false,
            false
        )
    )
    val uiStateFlow: StateFlow<RulesEditorUiState> = uiState.asStateFlow()

    init {
        // Both coroutines start at construction and run concurrently; neither waits for the other.
        viewModelScope.launch(block = SyncStateLoader(this, null))
        viewModelScope.launch(block = RulesFlowCollector(this, null))
    }

    fun updateBlockMode(mode: RuleMode) {
        // update retries the copy if another writer changed the state meanwhile, so concurrent
        // loader writes are not lost.
        uiState.update { it.copy(mode = mode) }
    }
}
