/*
 * Lays out the settings hub as a full-size lazy column whose items come from SettingsListContent,
 * built from thirteen callbacks, two State holders and a Boolean flag. The item builder is
 * remembered against all sixteen values. The secondary constructor only maps the hub's own
 * argument names onto those positions.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme2.Spacing

/**
 * The secondary constructor forwards its arguments by position, not by name: onOpenAccount lands
 * in onTheme, onOpenAdminFeedback in onAbout, onOpenProfiles in onExit, onOpenFamily in onBack,
 * onOpenSecurity in onReset, onOpenAppearance in onParentPin, onOpenBehaviour in onBackup,
 * onOpenBackup in onLanguage, onOpenBilling in onNotifications, onOpenServer in onPrivacy,
 * onOpenDanger in onHelp, onOpenAbout in onSupport, uiState in languageState, loggedInState in
 * modeState and hasPremium in showAdvanced.
 */
internal class SettingsHubScreenList(
    private val onTheme: () -> Unit,
    private val onAbout: () -> Unit,
    private val onExit: () -> Unit,
    private val onBack: () -> Unit,
    private val onReset: () -> Unit,
    private val onParentPin: () -> Unit,
    private val onBackup: () -> Unit,
    private val onLanguage: () -> Unit,
    private val onNotifications: () -> Unit,
    private val onPrivacy: () -> Unit,
    private val onFeedback: () -> Unit,
    private val onHelp: () -> Unit,
    private val onSupport: () -> Unit,
    private val languageState: State<SettingsUiState>,
    private val modeState: State<Boolean>,
    private val showAdvanced: Boolean,
) {
    /**
     * The hub's entries as the settings hub screen names them. The admins' feedback inbox shows
     * only while [loggedInState] (an admin account) is true; the backup entry's subtitle follows
     * [hasPremium].
     */
    constructor(
        onOpenAdminFeedback: () -> Unit,
        onOpenProfiles: () -> Unit,
        onOpenFamily: () -> Unit,
        onOpenSecurity: () -> Unit,
        onOpenAppearance: () -> Unit,
        onOpenBehaviour: () -> Unit,
        onOpenBilling: () -> Unit,
        onOpenServer: () -> Unit,
        onOpenBackup: () -> Unit,
        onOpenDanger: () -> Unit,
        onOpenFeedback: () -> Unit,
        onOpenAbout: () -> Unit,
        uiState: State<SettingsUiState>,
        loggedInState: State<Boolean>,
        hasPremium: Boolean,
        onOpenAccount: () -> Unit,
    ) : this(
        onOpenAccount, onOpenAdminFeedback, onOpenProfiles, onOpenFamily, onOpenSecurity, onOpenAppearance,
        onOpenBehaviour, onOpenBackup, onOpenBilling, onOpenServer, onOpenFeedback, onOpenDanger, onOpenAbout,
        uiState, loggedInState, hasPremium,
    )

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val paddingValues = PaddingValues(Spacing.defaultSpacing)
        // Keyed on every constructor value, so callers that pass new lambdas on each recomposition
        // rebuild the builder each time. The State holders themselves are keys, not their current
        // values.
        val content = remember(
            languageState,
            modeState,
            onReset,
            showAdvanced,
            onParentPin,
            onBackup,
            onLanguage,
            onNotifications,
            onPrivacy,
            onFeedback,
            onHelp,
            onSupport,
            onTheme,
            onAbout,
            onExit,
            onBack,
        ) {
            // Arguments follow constructor order, so SettingsListContent receives the same
            // positional mapping the secondary constructor sets up.
            SettingsListContent(
                onTheme,
                onAbout,
                onExit,
                onBack,
                onReset,
                onParentPin,
                onBackup,
                onLanguage,
                onNotifications,
                onPrivacy,
                onFeedback,
                onHelp,
                onSupport,
                languageState,
                modeState,
                showAdvanced,
            )
        }
        // The remembered builder fills a full-size column with items spaced Spacing.medium apart.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = paddingValues,
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            content = content,
        )
    }
}
