/*
 * Lays out the about screen as a full-size lazy column. It is padded by the default spacing, and
 * items are separated by the medium spacing. The item content is built by AboutList from the mode
 * state, the data-wiping callback and the context.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.mode.ParentMode
import app.theme2.Spacing

@Composable
fun AboutScreenContent(
    modeState: State<ParentMode>,
    dataWiper: () -> Unit,
    context: Context
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Spacing.defaultSpacing),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        content = remember(modeState, dataWiper, context) {
            AboutList(modeState, dataWiper, context)
        }
    )
}
