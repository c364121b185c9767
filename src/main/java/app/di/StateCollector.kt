/*
 * Applies emitted values to the object each collector was built with, and the integer key picks
 * which branch of emit runs. Key 0 turns mode and wizard changes on the app into starting or
 * stopping the enforcement service, starting sync and binding the device. Keys 2, 3 and 10 set a
 * backend URL, run a sync, or update a profile screen flag, and any other key makes emit do
 * nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.content.Intent
import app.billing.Entitlements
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
import ui.parent.remote.HomeViewModel
import app.ui.settings.ProfilesViewModel
import app.ui.settings.copy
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

    /**
     * Started runs a full syncAll, while Changed and Periodic both run the incremental
     * syncChanges.
     */
    suspend fun onSyncTrigger(trigger: SyncTrigger) {
        val syncManager = target as SyncManager
        when (trigger) {
            SyncTrigger.Started -> syncManager.engine.syncAll()
            SyncTrigger.Changed -> syncManager.engine.syncChanges()
            SyncTrigger.Periodic -> syncManager.engine.syncChanges()
        }
    }

    /**
     * Every branch casts both target and value, so a key paired with the wrong target or value
     * type throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (key) {
            0 -> {
                val (mode, wizardBusy) = value as Pair<ParentMode, Boolean>
                val app = target as HooshyarakApp
                // The service runs only while the mode is active and the wizard is idle: an active
                // mode with wizardBusy true still stops it, and runCatching swallows any failure
                // of stopService.
                if (app.modeManager.isActiveMode(mode) && !wizardBusy) {
                    ServiceRestarter.startEnforcementService(app)
                } else {
                    runCatching { app.stopService(Intent(app, EnforcementService::class.java)) }
                }
                // Sync starts on every emission, whether or not the mode is active.
                app.syncManager.start(mode)
                if (app.modeManager.isActiveMode(mode)) {
                    // The login value is read once per emission, so logging in later does not
                    // start binding here until the next mode or wizard change is emitted.
                    if (app.syncRepository.loggedInFlow.value) {
                        app.appScope.launch(block = bindDeviceCoroutine(app))
                    }
                }
            }
            2 -> {
                val settings = value as AppSettings
                (target as ServerUrls).baseUrl = settings.backendUrl
                // resolved is set only after baseUrl has been assigned.
                target.resolved = true
            }
            3 -> onSyncTrigger(value as SyncTrigger)
            10 -> {
                // allowed becomes true exactly when the entitlements include the backup.restore
                // feature.
                val entitlements = value as Entitlements
                (target as ProfilesViewModel).mutableUiState.update { it.copy(allowed = entitlements.hasFeature("backup.restore")) }
            }
        }
    }
}
