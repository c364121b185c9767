/*
 * Two LazyListScope helpers each emit one lazy item per list element. App entries become
 * AppListRow rows, and profiles become SettingsCard cards holding ProfileCardContent. Neither
 * helper passes keys, so list position identifies each row.
 */
package app.parent

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.parent.AppListViewModel
import app.model2.Profile
import app.ui.compose.SettingsCard
import app.ui.settings.ProfileViewModel

fun LazyListScope.appListItems(
    items: List<AppListEntry>,
    owner: AppListViewModel,
    onToggle: (AppListEntry) -> Unit,
    selectedEntry: MutableState<AppListEntry?>,
) {
    // Each row's three callbacks go to different places: a click goes to the view model, the
    // foreground toggle goes to the caller's onToggle, and the system toggle only stores the entry
    // in selectedEntry.
    items(items) { entry ->
        AppListRow(
            entry = entry,
            onClick = { owner.onEntryClick(entry) },
            onToggleForeground = { onToggle(entry) },
            onToggleSystem = { selectedEntry.value = entry },
        )
    }
}

fun LazyListScope.profileItems(
    items: List<Profile>,
    owner: ProfileViewModel,
    profileToEdit: MutableState<Profile?>,
    profileToDelete: MutableState<Profile?>,
) {
    items(items) { profile ->
        SettingsCard {
            // Passes both state holders through unchanged, so the card content can set the profile
            // to edit or to delete.
            ProfileCardContent(profile, owner, profileToEdit, profileToDelete)
        }
    }
}
