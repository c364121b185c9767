package app.core

import androidx.datastore.preferences.core.edit
import app.children.AlertStore
import app.children.PreferenceStore
import app.children.SessionStore
import app.mode.ModeController
import app.mode.ParentMode
import app.prefs.CredentialsStore
import app.prefs.TicketStore

/**
 * The danger zone's wipes. refreshPolicy forgets the parent account on this device: its session,
 * the selected child and device, alerts and feedback tickets. refreshState also wipes the local
 * data (database, PIN, settings, theme) and this device's pairing, and leaves every mode, so the
 * next start begins with the setup wizard.
 */
class AppUsageRepository(
    private val reset: ResetRepository,
    private val modeController: ModeController,
    private val session: SessionStore,
    private val credentials: CredentialsStore,
    private val selection: PreferenceStore,
    private val alerts: AlertStore,
    private val tickets: TicketStore,
) {
    suspend fun refreshPolicy() {
        session.clearPrefs()
        selection.dataStore.edit { it.clear() }
        alerts.prefs.value.edit().clear().apply()
        tickets.saveTickets(emptyList())
    }

    suspend fun refreshState() {
        refreshPolicy()
        reset.reset()
        credentials.clear()
        // UNSET is not an enforcing mode: the home alias is disabled and enforcement stops.
        modeController.applyMode(ParentMode.UNSET)
        modeController.restartWizard()
    }
}
