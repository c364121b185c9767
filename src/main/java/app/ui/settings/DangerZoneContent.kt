/*
 * Lays out the danger zone as a full-screen lazy column with default padding and medium spacing
 * between items. The column is filled by a DangerZoneList built from the confirmation,
 * pending-import and import-result holders plus the import and export actions.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme2.Spacing

/**
 * 危险区内容区域
 */
class DangerZoneContent(
    val showConfirm: MutableState<*>,
    val pendingImport: MutableState<*>,
    val importResult: MutableState<*>,
    val importAction: State<*>,
    val exportAction: State<*>
) {
    // The scaffold padding is not applied to the list.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(Spacing.defaultSpacing),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            content = remember(importAction, exportAction) {
                // Only importAction and exportAction key this remember, so a new list builder is
                // made only when either of those holders changes. pendingImport and importResult
                // are passed under the names importConfirm and importFile.
                DangerZoneList(
                    showConfirm = showConfirm,
                    importConfirm = pendingImport,
                    importFile = importResult,
                    import = importAction,
                    export = exportAction
                )
            }
        )
    }
}
