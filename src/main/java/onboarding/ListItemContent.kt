/*
 * Renders one row of a lazy list from an untyped item list, with kind choosing the row type. Each
 * call reads the element at index and casts it and the handler to the types that kind expects, so
 * the three constructor values must be built to match or the casts throw at runtime. App rows
 * toggle selection through the view model, and feedback rows forward the clicked message to the
 * handler.
 */
package onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.feedback.AdminInboxItem
import app.theme2.Dimens
import app.theme2.Spacing
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.AdminFeedbackItemDto
import launcher.rememberAppIconBitmap

class ListItemContent(
    val items: List<*>,
    val handler: Any?,
    val kind: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    // kind 0 renders an app selection row, any other kind an admin feedback item
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                val app = items[index] as AppSelectionEntry
                val row = handler as OnboardingViewModel
                // The whole row carries the click. The checkbox gets a null onCheckedChange, so it
                // only shows app.selected and does not handle taps itself.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { row.toggleApp(app) }
                        .padding(vertical = Spacing.extraSmall),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When no bitmap is returned for the package, neither the image nor its spacer
                    // is drawn, so the label starts at the row edge.
                    val icon = rememberAppIconBitmap(app.packageName)
                    if (icon != null) {
                        Image(
                            bitmap = icon,
                            contentDescription = null,
                            modifier = Modifier.size(Dimens.iconSize)
                        )
                        Spacer(modifier = Modifier.width(Spacing.medium))
                    }
                    // Weight 1 gives the text column the width left over after the icon and
                    // checkbox, which pushes the checkbox to the end of the row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(text = app.label, style = MaterialTheme.typography.bodyLarge)
                        if (app.sensitive) {
                            Text(
                                text = stringResource(R.string.onboarding_data_sensitivity_badge),
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.tertiary
                            )
                        }
                    }
                    Checkbox(checked = app.selected, onCheckedChange = null)
                }
            }
            else -> {
                val msg = items[index] as AdminFeedbackItemDto
                // At runtime only the one-argument function shape is checked. The parameter type
                // is erased, so a function that expects another type fails only when a message is
                // clicked.
                @Suppress("UNCHECKED_CAST")
                val onMessageClick = handler as (AdminFeedbackItemDto) -> Unit
                AdminInboxItem(item = msg, onClick = { onMessageClick(msg) })
            }
        }
    }
}
