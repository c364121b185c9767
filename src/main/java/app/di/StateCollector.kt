@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.content.Intent
import app.billing.Entitlements
import app.devicefamily.FamilyDevicesViewModel
import app.enforcement.ServiceRestarter
import app.feedback.AdminFeedbackViewModel
import app.locale.LanguageManager
import app.mode.ParentMode
import app.model2.AppLanguage
import app.model2.AppSettings
import app.parent.AppRulesViewModel
import app.sync.ServerUrls
import app.sync.SyncManager
import app.trigger.SyncTrigger
import app.ui.home.AccountViewModel
import ui.parent.remote.HomeViewModel
import app.ui.settings.ProfilesViewModel
import app.ui.theme.ThemeSectionViewModel
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.service.EnforcementService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Flow collector shared by several owners; [key] selects what an emitted value is applied to. */
class StateCollector(val target: Any, val key: Int) : FlowCollector<Any?> {

    suspend fun onSyncTrigger(trigger: SyncTrigger) {
        val syncManager = target as SyncManager
        when (trigger) {
            // Only Started runs a full sync; Changed and Periodic sync changes only.
            SyncTrigger.Started -> syncManager.engine.syncAll()
            SyncTrigger.Changed -> syncManager.engine.syncChanges()
            SyncTrigger.Periodic -> syncManager.engine.syncChanges()
        }
    }

    suspend fun onAvailabilityChanged(available: Boolean) {
        val viewModel = target as FamilyDevicesViewModel
        // When offline, the lists and selection are cleared and no refresh is made.
        if (!available) {
            viewModel.state.update {
                it.copy(
                    isLoading = false,
                    isOffline = true,
                    error = null,
                    message = null,
                    devices = emptyList(),
                    requests = emptyList(),
                    selectedDevice = null,
                )
            }
            return
        }
        // Each true value triggers at most two refreshes, the second after a 2.5 s pause. This
        // call does not return during the pause, so the next value waits.
        viewModel.refresh()
        delay(2500L)
        // refresh once more if the devices are still pending after the pause
        if (viewModel.deviceRepository.session.isPending()) {
            viewModel.refresh()
        }
    }

    /**
     * Every branch casts both target and value, so a key paired with the wrong target or value
     * type throws ClassCastException. Keys 11 and above all reach the theme branch.
     */
    override suspend fun emit(value: Any?) {
        when (key) {
            0 -> {
                val (mode, wizardBusy) = value as Pair<ParentMode, Boolean>
                val app = target as HooshyarakApp
                // Enforcement runs only in child mode while the wizard is not busy. Otherwise it
                // is stopped, and any failure from stopService is swallowed.
                if (app.modeManager.isActiveMode(mode) && !wizardBusy) {
                    ServiceRestarter.startEnforcementService(app)
                } else {
                    runCatching { app.stopService(Intent(app, EnforcementService::class.java)) }
                }
                app.syncManager.start(mode)
                if (app.modeManager.isActiveMode(mode)) {
                    if (app.syncRepository.loggedInFlow.value) {
                        // Binding runs in appScope, so emit does not wait for it. It happens only
                        // in child mode with a signed-in session, whatever the wizard state.
                        app.appScope.launch(block = bindDeviceCoroutine(app))
                    }
                }
            }
            1 -> {
                val settings = value as AppSettings
                val languageManager = target as LanguageManager
                // A stored choice is only replaced by a non-SYSTEM language. For example, with a
                // stored selection and SYSTEM in settings, nothing changes; SYSTEM is written only
                // when no selection exists yet.
                if (settings.language != AppLanguage.SYSTEM || !languageManager.prefs.contains("selected_language")) {
                    languageManager.language = settings.language
                    languageManager.prefs.edit().putString("selected_language", settings.language.name).apply()
                }
            }
            2 -> {
                val settings = value as AppSettings
                (target as ServerUrls).serverUrl = settings.serverUrl
                // loaded is set only after serverUrl has been assigned.
                target.loaded = true
            }
            3 -> onSyncTrigger(value as SyncTrigger)
            4 -> {
                val settings = value as AppSettings
                (target as AppRulesViewModel).state.update { it.copy(showSystemApps = settings.showSystemApps) }
            }
            5 -> {
                // stores the first value and stops the collection
                @Suppress("UNCHECKED_CAST")
                (target as Ref.ObjectRef<Any?>).element = value
                // element is set before the throw, so it already holds the value when the
                // collection is aborted.
                throw AbortFlowException(this)
            }
            6 -> onAvailabilityChanged(value as Boolean)
            7 -> {
                val settings = value as AppSettings
                (target as AdminFeedbackViewModel).state.update { it.copy(serverUrl = settings.serverUrl) }
            }
            8 -> {
                val viewModel = target as AccountViewModel
                // false only marks the view model inactive; it does not refresh.
                if (value as Boolean) {
                    viewModel.refresh()
                } else {
                    viewModel.isActive.value = false
                }
            }
            9 -> {
                val settings = value as AppSettings
                (target as HomeViewModel).state.update { it.copy(serverUrl = settings.serverUrl) }
            }
            10 -> {
                // canRestore is true only when the entitlements grant "backup.restore".
                val entitlements = value as Entitlements
                (target as ProfilesViewModel).state.update { it.copy(canRestore = entitlements.hasFeature("backup.restore")) }
            }
            else -> {
                val settings = value as AppSettings
                (target as ThemeSectionViewModel).theme.post(settings.theme)
            }
        }
    }
}
