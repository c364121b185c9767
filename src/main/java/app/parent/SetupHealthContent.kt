/*
 * Lays out the setup health screen as a single padded lazy list with spaced items. Its item
 * content comes from a LazyListBuilder that gets the same context, ui state, setting list and view
 * model.
 */
package app.parent

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.permission.SettingItem
import app.theme2.Spacing
import launcher.LazyListBuilder

class SetupHealthContent(
    private val context: Context,
    private val uiState: State<SetupHealthUiState>,
    private val settings: List<SettingItem>,
    private val viewModel: SetupHealthViewModel,
) {
    @Composable
    fun Content(padding: PaddingValues) {
        // The scaffold padding goes on the modifier, so the list sits inside it.
        // Spacing.defaultSpacing then pads the content, and items are spaced Spacing.small apart.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(Spacing.defaultSpacing),
            verticalArrangement = Arrangement.spacedBy(Spacing.small),
            content = LazyListBuilder(context, uiState, settings, viewModel)
        )
    }
}
