package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.model2.Profile as PendingChild
import app.ui.settings.ProfileRow
import app.ui.settings.ProfileViewModel
import app.ui.settings.SetStateAction
import app.feedback.AdminFeedbackGroup
import app.feedback.AdminFeedbackUiState

/**
 * Content lambda holding its captured values: kind 2 is the admin login list item,
 * any other kind is the settings group of a single profile.
 */
class ChipGroupLambda(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val kind: Int) {

    @Composable
    operator fun invoke(scope: Any?) {
        // Each branch casts the captured values to its own types, so a kind that does not match
        // them throws ClassCastException when invoked.
        when (kind) {
            2 -> SettingsComponents.settingsGroup {
                with(AdminFeedbackGroup(
                    first as AdminFeedbackUiState,
                    second as () -> Unit,
                    third as (String) -> Unit,
                    fourth as (String) -> Unit
                )) { invoke() }
            }
            else -> ProfilesScreen.profileRow(
                first as PendingChild,
                remember(second, first) {
                    // Each callback is remembered against its keys, so profileRow gets the same
                    // instance until one of those keys changes.
                    ParamCallback(
                        12,
                        second as ProfileViewModel,
                        first as PendingChild
                    )
                },
                remember(third, first) {
                    SetStateAction(first as PendingChild, third as MutableState<PendingChild?>, 0)
                },
                remember(fourth, first) {
                    SetStateAction(first as PendingChild, fourth as MutableState<PendingChild?>, 1)
                }
            )
        }
    }
}

/** The profiles screen's row as the group above calls it: the switch before the edit. */
private object ProfilesScreen {
    @Composable
    fun profileRow(profile: PendingChild, onSwitch: () -> Unit, onEdit: () -> Any?, onDelete: () -> Any?) =
        ProfileRow(profile, { onEdit() }, onSwitch, { onDelete() })
}

/** Kind 12 makes [profile] the active one. */
private class ParamCallback(private val kind: Int, private val viewModel: ProfileViewModel, private val profile: PendingChild) : () -> Unit {
    override fun invoke() = viewModel.switchActiveProfile(profile.id)
}
