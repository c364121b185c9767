/*
 * Renders a full-width card in the theme's inverse colours that states how many minutes remain, so
 * the reminder stands out from the app beneath it.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R

/** The time reminder that OverlayWindowManager.showReminder shows over the running app. */
@Composable
fun ReminderBanner(minutesLeft: Int) {
    // The inverse surface and content colours are a matched pair, so the text keeps its contrast
    // against the card.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.inverseSurface,
        contentColor = MaterialTheme.colorScheme.inverseOnSurface,
    ) {
        // minutesLeft is passed twice: once to pick the plural form, once as the format argument.
        Text(
            text = pluralStringResource(R.plurals.reminder_minutes_left, minutesLeft, minutesLeft),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
    }
}
