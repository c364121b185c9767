/*
 * Lays out a scrollable profile edit form whose values all live in MutableState holders supplied
 * by the caller. Every edit is written straight back into those holders, so the caller reads the
 * results there and no state is kept here. The header previews the current choice and starts the
 * photo launcher. Below it, the gender chips, built-in avatar row, age chips and optional
 * character row each read and write their own holder. Gender and avatar are linked: changing
 * gender clears the title and subtitle when the title is not offered for the new gender.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.compose.ChipGroups
import core.OptionsCatalog
import core.ProfileAvatarView
import filter.FilterItems
import app.model2.Profile
import androidx.activity.compose.ManagedActivityResultLauncher as PhotoPickerLauncher
import androidx.activity.result.launch
import app.theme2.Dimens
import app.theme2.Spacing

/** Body of the profile edit dialog. */
class ProfileEditContent(
    val nameState: MutableState<String>,
    val kindState: MutableState<String>,
    val titleState: MutableState<String>,
    val ageGroupState: MutableState<String>,
    val showOptions: Boolean,
    val options: List<Profile>,
    val onRemove: PhotoPickerLauncher<Void?, *>,
    val subtitleState: MutableState<String?>,
    val context: Context,
    val ageState: MutableState<Long?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                // Vertical scrolling keeps the lower pickers reachable when the dialog is shorter
                // than the form.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The preview reads the title, subtitle and kind holders, so it recomposes
                        // after any change made further down the form.
                        ProfileAvatarView(
                            title = titleState.value,
                            subtitle = subtitleState.value,
                            kind = kindState.value,
                            avatarSize = Dimens.avatarSize,
                        )
                        Spacer(Modifier.width(Spacing.medium))
                        // The launcher's input type is Void?, so launch() passes no input; the
                        // picked result is handled wherever the caller registered this launcher.
                        OutlinedButton(onClick = { onRemove.launch() }) {
                            Text(stringResource(R.string.profile_pick_photo))
                        }
                    }

                    // Each keystroke replaces nameState as typed, with no trimming or length
                    // check, so an empty name can reach the caller.
                    OutlinedTextField(
                        value = nameState.value,
                        onValueChange = { nameState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.profile_name)) },
                        singleLine = true,
                    )

                    Text(
                        stringResource(R.string.profile_picker_gender),
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // The two options are fixed strings and are shown as their own labels.
                    ChipGroups.singleChipGroup(
                        options = listOf("BOY", "GIRL"),
                        selected = kindState.value,
                        onSelected = { picked ->
                            kindState.value = picked
                            if (titleState.value !in OptionsCatalog.optionsFor(picked)) {
                                // Example: a title offered for BOY but not for GIRL becomes ""
                                // after switching to GIRL, and a title offered for both is kept.
                                // Once the title is cleared, no built-in avatar below matches it,
                                // so none shows as selected.
                                titleState.value = ""
                                subtitleState.value = null
                            }
                        },
                        labelFor = { g -> Text(g) },
                    )

                    Text(
                        stringResource(R.string.profile_picker_title),
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // Built-in avatars for the selected gender; one counts as chosen only while no photo is set.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The list is fetched again for the current kind on each recomposition, so
                        // switching gender swaps the avatars shown. Clicking one sets it as the
                        // title and clears the subtitle, which is exactly the condition under
                        // which it shows as selected.
                        OptionsCatalog.optionsFor(kindState.value).forEach { option ->
                            ProfileAvatarView(
                                title = option,
                                subtitle = null,
                                kind = kindState.value,
                                avatarSize = 52.dp,
                                selected = titleState.value == option && subtitleState.value == null,
                                onClick = {
                                    titleState.value = option
                                    subtitleState.value = null
                                },
                            )
                        }
                    }

                    Text(
                        stringResource(R.string.profile_picker_age),
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // Age picker.
                    ChipGroups.singleChipGroup(
                        options = FilterItems.all,
                        selected = FilterItems.all.firstOrNull { it.first == ageGroupState.value },
                        onSelected = { picked -> ageGroupState.value = picked.first },
                        labelFor = { Text(stringResource(it.second)) },
                    )
                    // The character section appears only when showOptions is true and the list is
                    // non-empty. When hidden, ageState keeps whatever value it already held.
                    if (showOptions && options.isNotEmpty()) {
                        Text(
                            stringResource(R.string.profile_picker_character),
                            style = MaterialTheme.typography.labelLarge,
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The "none" chip is selected when ageState is null, and clicking it
                            // sets ageState back to null.
                            FilterChip(
                                selected = ageState.value == null,
                                onClick = { ageState.value = null },
                                label = { Text(stringResource(R.string.profile_character_none)) },
                            )
                            // A character's chip shows as selected when ageState equals its id,
                            // and clicking it stores that id. Its label previews the character,
                            // with the age as text or no subtitle when age is null, and the kind
                            // passed as its enum name.
                            options.forEach { character ->
                                FilterChip(
                                    selected = ageState.value == character.id,
                                    onClick = { ageState.value = character.id },
                                    label = {
                                        ProfileAvatarView(
                                            title = character.name,
                                            subtitle = character.age?.toString(),
                                            kind = character.kind.name,
                                            avatarSize = 52.dp,
                                        )
                                    },
                                )
                            }
                        }
                    }
                }
    }
}
