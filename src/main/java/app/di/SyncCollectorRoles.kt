@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.billing.BillingSyncWorker
import com.dramenia.hooshyarak.data.db.entity.ProfileEntity
import com.dramenia.hooshyarak.data.db.entity.UsageSessionEntity
import com.dramenia.hooshyarak.remote.ParentAlertWorker
import app.children.SocketEventListener
import app.data.repo.ProfileRepository
import timber.log.Timber as AppLog
import app.mode.ModeController
import app.mode.ParentMode
import app.model2.AppSettings
import app.model2.AppearanceState
import app.model2.BehaviourOption
import app.model2.CalendarType
import app.model2.Theme
import app.model2.UsageSession
import app.prefs.SettingsStore
import io.socket.client.IO
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The other roles R8 merged into [SyncCollector]: map collectors of the settings, profile and
 * usage-session flows (SettingsStore and the repositories map these themselves), and collectors of
 * work-runtime's constraint tracker and of kotlinx-coroutines' flow operators. Left out of the
 * build (README); only the logged-in role (kind 0) runs.
 */
internal class SyncCollectorRoles(
    private val kind: Int,
    private val context: Any?,
    private val holder: Any?,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // ---- kind 1: map (Preferences -> AppSettings) ----
            1 -> {
                val prefs = value as Preferences
                val out = context as kotlinx.coroutines.flow.FlowCollector<Any?>
                // Missing or unrecognised enum names fall back to a default instead of failing the
                // whole settings read.
                val theme = prefs[SettingsStore.THEME_KEY]
                    ?.let { runCatching { Theme.valueOf(it) }.getOrNull() } ?: Theme.SYSTEM
                val appearance = prefs[SettingsStore.APPEARANCE_KEY]
                    ?.let { runCatching { AppearanceState.valueOf(it) }.getOrNull() } ?: AppearanceState.SYSTEM
                // Out-of-range stored hours are clamped, e.g. 30 becomes 23 and -2 becomes 0.
                val dayStartHour = (prefs[SettingsStore.DAY_START_HOUR_KEY] ?: 0).coerceIn(0, 23)
                val notificationsEnabled = prefs[SettingsStore.NOTIFICATIONS_KEY] ?: true
                val lockSettings = prefs[SettingsStore.LOCK_SETTINGS_KEY] ?: false
                val behaviour = prefs[SettingsStore.BEHAVIOUR_KEY]
                    ?.let { runCatching { BehaviourOption.valueOf(it) }.getOrNull() } ?: BehaviourOption.NORMAL
                val bedtimeEnabled = prefs[SettingsStore.BEDTIME_ENABLED_KEY] ?: false
                val blockUninstall = prefs[SettingsStore.BLOCK_UNINSTALL_KEY] ?: false
                val weeklyReport = prefs[SettingsStore.WEEKLY_REPORT_KEY] ?: true
                val calendar = prefs[SettingsStore.CALENDAR_KEY]
                    ?.let { runCatching { CalendarType.valueOf(it) }.getOrNull() } ?: CalendarType.JALALI
                // No default here, so a missing limit stays null.
                val dailyLimitMinutes = prefs[SettingsStore.DAILY_LIMIT_MINUTES_KEY]
                val soundsEnabled = prefs[SettingsStore.SOUNDS_KEY] ?: true
                val rawServerUrl = prefs[SettingsStore.SERVER_URL_KEY]?.trim()?.trimEnd('/') ?: ""
                // Empty or retired server addresses fall back to the default one
                val serverUrl = if (rawServerUrl.isEmpty()) {
                    "https://app.example"
                } else if (rawServerUrl.lowercase(Locale.ROOT) in AppSettings.LEGACY_SERVER_URLS) {
                    "https://app.example"
                } else {
                    rawServerUrl
                }
                // Only a missing key gives the default days; a stored empty string yields an empty
                // set.
                val activeDaysCsv = prefs[SettingsStore.ACTIVE_DAYS_KEY]
                val activeDays = if (activeDaysCsv != null) {
                    // Invalid and out-of-range entries are dropped and duplicates merge, e.g. "1,
                    // 3,x,9,3" gives {1, 3}.
                    activeDaysCsv.split(',')
                        .mapNotNull { it.trim().toIntOrNull() }
                        .filter { it in 1..7 }
                        .toSet()
                } else {
                    AppSettings.DEFAULT_ACTIVE_DAYS
                }
                val settings = AppSettings(
                    theme,
                    appearance,
                    dayStartHour,
                    notificationsEnabled,
                    lockSettings,
                    behaviour,
                    bedtimeEnabled,
                    blockUninstall,
                    weeklyReport,
                    calendar,
                    dailyLimitMinutes,
                    soundsEnabled,
                    serverUrl,
                    activeDays,
                )
                out.emit(settings)
            }

            // ---- kind 2: map (list<ProfileEntity> -> List<Profile>) ----
            2 -> {
                val list = value as List<ProfileEntity>
                val out = context as kotlinx.coroutines.flow.FlowCollector<Any?>
                val mapped = list.map { ProfileRepository.toProfile(it) }
                out.emit(mapped)
            }

            // ---- kind 3: map (list<UsageSessionEntity> -> List<UsageSession>) ----
            3 -> {
                val list = value as List<UsageSessionEntity>
                val out = context as kotlinx.coroutines.flow.FlowCollector<Any?>
                val mapped = list.map {
                    UsageSession(
                        sessionId = it.sessionId,
                        profileId = it.profileId,
                        packageName = it.packageName,
                        startEpochMs = it.startEpochMs,
                        endEpochMs = it.endEpochMs,
                        dateKey = it.dateKey
                    )
                }
                out.emit(mapped)
            }

            // ---- kind 4: constraints state collector ----
            4 -> {
                // Here holder carries the work spec and context the listener that receives every
                // state change.
                val workSpec = holder as androidx.work.impl.model.WorkSpec
                val state = value as ConstraintsState
                val listener = context as OnConstraintsStateChangedListener
                listener.onConstraintsStateChanged(workSpec, state)
            }

            // ---- kind 5: emit downstream + track the thrown error ----
            5 -> {
                val outRef = holder as kotlin.jvm.internal.Ref.ObjectRef<Throwable?>
                val out = context as kotlinx.coroutines.flow.FlowCollector<Any?>
                // Only failures thrown downstream are recorded, then rethrown so collection still
                // stops; upstream errors never reach this catch.
                try {
                    out.emit(value)
                } catch (t: Throwable) {
                    outRef.element = t
                    throw t
                }
            }

            // ---- kind 6: drop first ----
            6 -> {
                // In this kind the roles swap: context is the counter and holder the downstream
                // collector.
                val ctx = context as kotlin.jvm.internal.Ref.IntRef
                // The first value only bumps the counter; every later one passes through
                // unchanged.
                if (ctx.element >= 1) {
                    val out = holder as kotlinx.coroutines.flow.FlowCollector<Any?>
                    out.emit(value)
                } else {
                    ctx.element++
                }
            }

            // ---- kind 7: first matching value ----
            else -> {
                // The secondary constructor puts the predicate in context and the result holder in
                // holder.
                val predicate = context as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    val out = holder as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                    out.element = value
                    // Aborting with this collector as owner ends collection right after the first
                    // match; values failing the predicate are ignored.
                    throw kotlinx.coroutines.flow.internal.AbortFlowException(this)
                }
            }
        }
    }
}
