/*
 * Fills a settings group with a short explanation and a full-width button whose only effect is
 * setting a shared MutableState flag to true. The holder of that flag decides what opens; in
 * OverridesListContent it is the resume-restrictions confirm flag, so restrictions resume only
 * after that dialog is confirmed.
 */
package ui.parent.overrides

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import androidx.compose.material3.Text
import app.theme2.Spacing

/**
 * The flag is owned by the caller; nothing here ever sets it back to false.
 */
class SettingsGroupContent(private val showPicker: MutableState<Boolean>) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        // This is the content of the setting group
        scope: ColumnScope
    ) {
        Column(
            modifier = Modifier.padding(Spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.override_will_clear_desc2),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(Spacing.medium))
            // Pressing again while the flag is already true changes nothing.
            Button(
                onClick = { showPicker.value = true },
                modifier = Modifier.fillMaxWidth(),
                content = { Text(stringResource(R.string.resume_restrictions)) }
            )
        }
    }
}
