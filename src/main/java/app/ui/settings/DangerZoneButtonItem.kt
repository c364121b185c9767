/*
 * Renders a full-width outlined button as a lazy-list item whose click does one thing: it sets the
 * shared showConfirm flag to true. Its remember has no keys, so the click lambda keeps the first
 * showConfirm holder it captured.
 */
package app.ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class DangerZoneButtonItem(
    val showConfirm: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        OutlinedButton(
            onClick = remember { { showConfirm.value = true } },
            modifier = Modifier.fillMaxWidth(),
            content = SettingsComposables.dangerZoneButtonText
        )
    }
}
