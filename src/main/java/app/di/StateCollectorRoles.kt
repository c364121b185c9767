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

/**
 * The other roles R8 merged into [StateCollector] that no caller in the tree starts: the
 * language and theme settings, the rules editor's system-app filter, first-value collection, the
 * family screen's availability refresh, the server address of the feedback and sign-in screens,
 * the account screen's activity, the backup screen's restore permission. Left out of the build (README): their screens now collect their
 * own state.
 */
internal class StateCollectorRoles(val target: Any, val key: Int) : FlowCollector<Any?> {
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

    override suspend fun emit(value: Any?) {
        when (key) {
            10 -> {
                // canRestore is true only when the entitlements grant "backup.restore".
                val entitlements = value as Entitlements
                (target as ProfilesViewModel).state.update { it.copy(canRestore = entitlements.hasFeature("backup.restore")) }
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
            else -> {
                val settings = value as AppSettings
                (target as ThemeSectionViewModel).theme.post(settings.theme)
            }
        }
    }
}
