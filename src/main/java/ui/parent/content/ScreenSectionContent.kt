/*
 * Draws the bodies of several parent screen sections: a controls warning banner, most-used rows,
 * device status, report groups, about and account rows, and button labels. They all read one
 * shared State, and each body casts its value to the UI state type it needs. Each instance is
 * called as a three-argument function with a layout scope, a Composer and a change mask, and
 * invoke picks the body by kind. Group kinds 2, 5, 7, 12 and 14 wrap a settingsGroup whose
 * remembered content is a new instance over the same state with row kind 1, 4, 6, 11 or 13. Every
 * body follows one order: decide whether to skip, open an optional trace event, draw, then close
 * the trace event.
 */
package ui.parent.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import kotlin.NoWhenBranchMatchedException as UnknownStateException
import app.mode.ParentMode
import app.reports.ReportListSection
import app.reports.ReportTotalsSection
import app.reports.ReportsUiState
import app.reports.durationText
import app.ui.compose.BannerStatus
import app.ui.compose.StatusBanner
import app.ui.compose.infoRow
import app.ui.compose.settingsGroup
import app.ui.compose.valueRow
import ui.parent.overrides.OverridesUiState
import ui.parent.remote.ChildDetailUiState
import app.ui.parent.remote.DeviceInfo
import app.ui.settings.AccountUiState
import app.ui.settings.SettingsUiState
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.DeviceStatusDto

/**
 * Composable section bodies of the parent screens; [kind] selects which body is drawn.
 */
class ScreenSectionContent(
    private val state: State<*>,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Entry point for callers that treat this object as a plain function. The untyped arguments
     * are cast here, so a scope of the wrong type, a non-Composer, or a non-Number mask throws
     * ClassCastException before any drawing happens.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // Kinds 0 to 15 map one-to-one to bodies. Any other value, including negative numbers,
        // falls to the delete-account label, which casts the state to SettingsUiState.
        when (kind) {
            // The warning banner and the override picker label (kind 3) expect state.value to be
            // an OverridesUiState. A mismatch between the kind and the state type fails only when
            // the body reads the state.
            0 -> ControlsHubWarning(scope as LazyItemScope, composer as Composer, (changed as Number).toInt())
            1 -> HomeMostUsedRows(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
            2 -> HomeMostUsedGroup(scope as LazyItemScope, composer as Composer, (changed as Number).toInt())
            3 -> OverrideAppPickerLabel(scope as RowScope, composer as Composer, (changed as Number).toInt())
            4 -> DeviceStatusRows(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
            5 -> DeviceStatusGroup(scope as LazyItemScope, composer as Composer, (changed as Number).toInt())
            6 -> ReportsMostUsedRow(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
            7 -> ReportsMostUsedGroup(scope as LazyItemScope, composer as Composer, (changed as Number).toInt())
            8 -> ReportsTotalsGroup(scope as LazyItemScope, composer as Composer, (changed as Number).toInt())
            9 -> ReportsListGroup(scope as LazyItemScope, composer as Composer, (changed as Number).toInt())
            10 -> AllEventsButtonLabel(scope as RowScope, composer as Composer, (changed as Number).toInt())
            11 -> AboutRows(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
            12 -> AboutGroup(scope as LazyItemScope, composer as Composer, (changed as Number).toInt())
            13 -> AccountRows(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
            14 -> AccountGroup(scope as LazyItemScope, composer as Composer, (changed as Number).toInt())
            // This kind and the delete label both expect a RowScope, so they can only be used
            // where a row-scoped slot is supplied.
            15 -> LogoutOthersButtonLabel(scope as RowScope, composer as Composer, (changed as Number).toInt())
            else -> DeleteAccountButtonLabel(scope as RowScope, composer as Composer, (changed as Number).toInt())
        }
    }

    /**
     * Shows a warning banner only while every restriction is disabled. Otherwise it emits nothing,
     * and the item takes no visible space.
     */
    private fun ControlsHubWarning(it: LazyItemScope, composer: Composer, changed: Int) {
        // The mask is ANDed with 0b10001 before comparing, so bits outside those two are ignored.
        // For example, changed = 16 gives 16, so the body is skipped only if the composer is also
        // skipping. changed = 17 or changed = 0 always redraws.
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Trace start and end are both guarded by the same isTraceInProgress check, so
                // they stay paired when tracing is off.
                traceEventStart(1636357329, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.controls.ControlsHubScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ControlsHubScreen.kt:78)")
            }
            // Reads state.value during composition, so a change to this flag triggers
            // recomposition and the banner appears or disappears.
            if ((state.value as OverridesUiState).allRestrictionsDisabled) {
                StatusBanner(
                    stringResource(R.string.parent_controls_hub_warn_title, composer, 0),
                    null,
                    stringResource(R.string.parent_controls_hub_warn_msg, composer, 0),
                    BannerStatus.Warning,
                    null,
                    null,
                    null,
                    composer,
                    3072,
                    114,
                )
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping this way keeps the previously emitted content in place without reading the
            // state at all.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Row content for the home most-used group (kind 2). It draws one value row whose text depends
     * on whether a most-used entry exists.
     */
    private fun HomeMostUsedRows(it: ColumnScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(605187885, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:144)")
            }
            // A null entry means there is no data yet. It is not an error, and the row falls back
            // to the empty message.
            val top = (state.value as ReportsUiState).mostUsed
            if (top == null) {
                // The two branches open replace groups with different keys. When mostUsed switches
                // between null and non-null, the old row is replaced rather than having its slots
                // reused. Each start must be matched by endReplaceGroup before leaving the branch.
                composer.startReplaceGroup(-914571786)
                valueRow(
                    title = stringResource(R.string.parent_home_most_used_title, composer, 0),
                    value = stringResource(R.string.parent_home_most_used_empty, composer, 0),
                    supporting = null,
                    trailingText = null,
                    signedValue = null,
                    positive = false,
                    composer,
                    0,
                    60,
                )
                composer.endReplaceGroup()
            } else {
                // The value is the formatted total duration of the top entry, and its label goes
                // in the trailing slot, shown next to the shared most-used title.
                composer.startReplaceGroup(-914333489)
                valueRow(
                    title = stringResource(R.string.parent_home_most_used_title, composer, 0),
                    value = top.totalMs.durationText(composer),
                    supporting = null,
                    trailingText = top.label,
                    signedValue = null,
                    positive = false,
                    composer,
                    0,
                    52,
                )
                composer.endReplaceGroup()
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Wraps the home most-used rows in a settings group. It does not read the state itself; only
     * the inner kind 1 instance does.
     */
    private fun HomeMostUsedGroup(it: LazyItemScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(838830189, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:143)")
            }
            // rememberComposableLambda keeps the inner instance across recompositions. Its key is
            // the same number that the kind 1 body traces under, so the two stay tied together.
            // The new instance shares this one's state, so both levels observe the same value.
            settingsGroup(
                modifier = null,
                content = rememberComposableLambda(
                    605187885,
                    true,
                    ScreenSectionContent(state, 1),
                    composer,
                    54,
                ),
                composer,
                48,
                1,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Label of the override app picker button: the selected app's label if one matches, or else a
     * prompt to pick one.
     */
    private fun OverrideAppPickerLabel(scope: RowScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1464966151, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.overrides.OverridesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OverridesScreen.kt:102)")
            }
            val overridesState = state.value as OverridesUiState
            // Takes the first candidate whose packageName equals selectedPackage, so duplicate
            // package names resolve to the earliest entry. If the list is empty or nothing
            // matches, the result is null.
            val selectedLabel = overridesState.candidateApps
                .firstOrNull { ch ->
                    ch.packageName == (state.value as OverridesUiState).selectedPackage
                }
                ?.label

            // The group is opened whether or not the fallback string is needed. The elvis on the
            // next line loads the resource only when selectedLabel is null, and the fixed group
            // keeps the slot layout stable in both cases.
            composer.startReplaceGroup(-85018671)
            val name = selectedLabel ?: stringResource(R.string.parent_overrides_app_pick, composer, 0)
            composer.endReplaceGroup()
            Text(
                name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Row content for the child device status group (kind 5). It shows either a bare heading or
     * the full device info.
     */
    private fun DeviceStatusRows(it: ColumnScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(305079816, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.remote.ChildDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChildDetailScreen.kt:170)")
            }
            // Expects a ChildDetailUiState. A null device means no device is selected or loaded,
            // and only the heading row is drawn, with no value.
            val selected = (state.value as ChildDetailUiState).device
            if (selected == null) {
                composer.startReplaceGroup(-59673094)
                infoRow(
                    title = stringResource(R.string.parent_device_info_heading, composer, 0),
                    value = null,
                    supporting = null,
                    warning = false,
                    composer,
                    0x0,
                    0xE,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-59563230)
                // DeviceInfo draws the selected device's rows. This branch sits in its own keyed
                // group, so switching from no device to a device replaces the heading row.
                DeviceInfo(selected, composer, DeviceStatusDto.`$stable`)
                composer.endReplaceGroup()
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Wraps the device status rows in a settings group. The remembered content is a kind 4
     * instance over the same state.
     */
    private fun DeviceStatusGroup(it: LazyItemScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-869088056, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.remote.ChildDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChildDetailScreen.kt:169)")
            }
            settingsGroup(
                modifier = null,
                content = rememberComposableLambda(
                    305079816,
                    true,
                    ScreenSectionContent(state, 4),
                    composer,
                    54,
                ),
                composer,
                48,
                1,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Most-used row on the reports screen. Unlike the home version, it always draws one row and
     * uses a dash placeholder instead of a separate empty message.
     */
    private fun ReportsMostUsedRow(it: ColumnScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1578407379, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:136)")
            }
            val label = stringResource(R.string.parent_reports_most_used_title, composer, 0)
            val detail = (state.value as ReportsUiState).mostUsed?.label
            // state.value is read a second time here rather than reusing the cast above. Both
            // reads happen in the same composition pass, so they see the same value.
            val mostUsed = (state.value as ReportsUiState).mostUsed
            // The group is opened unconditionally, even when mostUsed is null and durationText is
            // never called, so the slot structure does not change between the two cases.
            composer.startReplaceGroup(947286756)
            val value = mostUsed?.totalMs?.durationText(composer)
            composer.endReplaceGroup()
            // Example: with mostUsed null, both value and detail are null, so the row shows an em
            // dash and no trailing text. With an entry, it shows that entry's formatted duration
            // and its label.
            valueRow(label, value ?: "—", null, detail, null, false, composer, 0, 52)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun ReportsMostUsedGroup(it: LazyItemScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2000497811, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:135)")
            }
            settingsGroup(
                modifier = null,
                content = rememberComposableLambda(
                    -1578407379,
                    true,
                    ScreenSectionContent(state, 6),
                    composer,
                    54,
                ),
                composer,
                48,
                1,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Wraps the report totals in a settings group. The shared state is handed to
     * ReportTotalsSection instead of a new instance of this class.
     */
    private fun ReportsTotalsGroup(it: LazyItemScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(2011691665, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:146)")
            }
            // The remembered content key differs from this body's own trace key; it identifies the
            // totals content within this group.
            settingsGroup(
                modifier = null,
                content = rememberComposableLambda(
                    896389457,
                    true,
                    ReportTotalsSection(state),
                    composer,
                    54,
                ),
                composer,
                48,
                1,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Wraps the report list in a settings group, passing the shared state to ReportListSection.
     * Otherwise it follows the same pattern as the totals group.
     */
    private fun ReportsListGroup(it: LazyItemScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(91031726, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:160)")
            }
            settingsGroup(
                modifier = null,
                content = rememberComposableLambda(
                    513122158,
                    true,
                    ReportListSection(state),
                    composer,
                    54,
                ),
                composer,
                48,
                1,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Button label on the reports screen whose text includes how many events are in the current
     * range.
     */
    private fun AllEventsButtonLabel(scope: RowScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1366185213, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.reports.ReportsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReportsScreen.kt:212)")
            }
            val reportsUiState = state.value as ReportsUiState
            // The string resource is formatted with the size of allRangeEvents. For example, three
            // events produce the title formatted with 3, and an empty list produces it formatted
            // with 0.
            Text(
                stringResource(
                    R.string.parent_reports_make_rules_all_events_title,
                    arrayOf<Any>(reportsUiState.allRangeEvents.size),
                    composer,
                    0,
                ),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Row content for the about group (kind 12). It draws a version row and then a row naming the
     * current parent mode, which is read from the state as a ParentMode.
     */
    private fun AboutRows(it: ColumnScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1246034519, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.settings.AboutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AboutScreen.kt:60)")
            }
            // The version text is a fixed literal formatted into the resource string. It does not
            // depend on the state.
            infoRow(
                title = stringResource(R.string.parent_settings_about_version_value, arrayOf<Any>("0.2.0"), composer, 0),
                value = null,
                supporting = null,
                warning = true,
                composer,
                0xC00,
                0x6,
            )
            // For this kind the state holds a ParentMode directly, not a UI state object. Any
            // other type throws here.
            val role = state.value as ParentMode
            composer.startReplaceGroup(1412538157)
            // The display-name lookup has its own replace group and trace event, nested inside the
            // body's trace. The inner end below must run before the outer one.
            if (isTraceInProgress()) {
                traceEventStart(1412538157, 0, -1,
                    "com.dramenia.hooshyarak.ui.parent.settings.displayName (AboutScreen.kt:124)")
            }
            // Display name of the parent mode, chosen by its position in the enum.
            val roleName = when (role.ordinal) {
                0 -> {
                    composer.startReplaceGroup(1154591868)
                    val name = stringResource(R.string.parent_settings_screentime_role_title, composer, 0)
                    composer.endReplaceGroup()
                    name
                }

                1 -> {
                    composer.startReplaceGroup(1154593981)
                    val name = stringResource(R.string.parent_settings_supervision_role_title, composer, 0)
                    composer.endReplaceGroup()
                    name
                }

                2 -> {
                    composer.startReplaceGroup(1154596092)
                    val name = stringResource(R.string.parent_settings_screentimewf_role_title, composer, 0)
                    composer.endReplaceGroup()
                    name
                }

                3 -> {
                    composer.startReplaceGroup(1154598139)
                    val name = stringResource(R.string.parent_settings_observation_role_title, composer, 0)
                    composer.endReplaceGroup()
                    name
                }

                4 -> {
                    composer.startReplaceGroup(1154600221)
                    val name = stringResource(R.string.parent_settings_role_none, composer, 0)
                    composer.endReplaceGroup()
                    name
                }

                else -> {
                    // An ordinal outside 0 to 4 throws NoWhenBranchMatchedException under the
                    // alias imported above. Adding an enum entry without a branch here makes this
                    // screen throw for that entry.
                    composer.startReplaceGroup(1154590954)
                    composer.endReplaceGroup()
                    throw UnknownStateException()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Closes the display-name group opened before the lookup, after its trace event has
            // ended.
            composer.endReplaceGroup()
            // The chosen name is formatted into the role resource string. For example, ordinal 2
            // yields the screentimewf role title inside that string.
            infoRow(
                title = stringResource(R.string.parent_settings_role_value, arrayOf<Any>(roleName), composer, 0),
                value = null,
                supporting = null,
                warning = false,
                composer,
                0x0,
                0xE,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun AboutGroup(it: LazyItemScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1515463785, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.settings.AboutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AboutScreen.kt:59)")
            }
            settingsGroup(
                modifier = null,
                content = rememberComposableLambda(
                    -1246034519,
                    true,
                    ScreenSectionContent(state, 11),
                    composer,
                    54,
                ),
                composer,
                48,
                1,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Row content for the account group (kind 14). It draws a fixed signed-in status row and a
     * phone row taken from the AccountUiState.
     */
    private fun AccountRows(it: ColumnScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-265379954, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.settings.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:86)")
            }
            infoRow(
                title = stringResource(R.string.parent_settings_account_section_signed_in, composer, 0),
                value = null,
                supporting = stringResource(R.string.parent_settings_account_status_signed_in, composer, 0),
                warning = true,
                composer,
                0xC00,
                0x2,
            )
            val label = stringResource(R.string.parent_settings_account_phone_label, composer, 0)
            // A null phone is shown as an em dash in the supporting line, so the row is always
            // present.
            val phone = (state.value as AccountUiState).phone
            infoRow(
                title = label,
                value = null,
                supporting = phone ?: "—",
                warning = false,
                composer,
                0x0,
                0xA,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun AccountGroup(it: LazyItemScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1439547826, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.settings.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:85)")
            }
            settingsGroup(
                modifier = null,
                content = rememberComposableLambda(
                    -265379954,
                    true,
                    ScreenSectionContent(state, 13),
                    composer,
                    54,
                ),
                composer,
                48,
                1,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Label for the button that signs out other devices. The text switches to a progress message
     * while that request is running.
     */
    private fun LogoutOthersButtonLabel(scope: RowScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(408228186, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.settings.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:114)")
            }
            // Each text choice sits in its own keyed group, so toggling signingOutOtherDevices
            // replaces the label's slots instead of reusing them.
            val label = if ((state.value as AccountUiState).signingOutOtherDevices) {
                composer.startReplaceGroup(1994944436)
                val text = stringResource(R.string.parent_settings_devices_logout_others_progress, composer, 0)
                composer.endReplaceGroup()
                text
            } else {
                composer.startReplaceGroup(1995064313)
                val text = stringResource(R.string.parent_settings_devices_logout_others_title, composer, 0)
                composer.endReplaceGroup()
                text
            }
            Text(
                label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Label for the delete-account button. It follows the same pattern as the sign-out label, but
     * reads accountDeleting from a SettingsUiState.
     */
    private fun DeleteAccountButtonLabel(scope: RowScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-571073686, changed, -1,
                    "com.dramenia.hooshyarak.ui.parent.settings.DangerZoneScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DangerZoneScreen.kt:102)")
            }
            // This body is also reached for any kind outside 0 to 15, so such an instance must
            // hold a SettingsUiState or it fails here.
            val uiState = state.value as SettingsUiState
            val title = if (uiState.accountDeleting) {
                composer.startReplaceGroup(107613031)
                val text = stringResource(R.string.parent_danger_delete_account_progress, composer, 0)
                composer.endReplaceGroup()
                text
            } else {
                composer.startReplaceGroup(107726088)
                val text = stringResource(R.string.parent_danger_delete_account_title, composer, 0)
                composer.endReplaceGroup()
                text
            }

            Text(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070,
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
