/*
 * Renders a height-capped, scrollable sheet body for choosing a launcher theme from the supplied
 * list. Themes are laid out two per row, and each card receives two flags: selected when its id
 * matches selectedKey (or "classic" when selectedKey is null) and locked when its tier rank
 * exceeds userRank. Tapping a card passes that theme to onThemesApply whatever its locked flag.
 * The closing control always calls onDismissEvent, drawn as doneImage in a doneImageSize box when
 * one is given and as a text button otherwise.
 */
package launcher

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.launcher.theme.LauncherTheme

/**
 * Theme picker sheet body: title, hint, a two-column grid of theme cards and a done
 * control, shown as [doneImage] when present and as a text button otherwise.
 */
@Composable
@Suppress("LongParameterList")
internal fun ColumnScope.ThemePicker(
    themes: List<LauncherTheme>,
    selectedKey: String?,
    userRank: Int,
    useFarsiName: Boolean,
    onThemesApply: (LauncherTheme) -> Unit,
    onDismissEvent: () -> Unit,
    doneImage: ImageBitmap?,
    doneImageSize: Dp,
) {
    // The height is capped at 600dp and the content scrolls within that cap. Because padding comes
    // after verticalScroll, the padding sits inside the scrolled content rather than around the
    // scroll area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 600.dp)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
    ) {
        Text(
            text = stringResource(R.string.theme_picker_title),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.theme_picker_upsell),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.height(16.dp))

        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // chunked(2) splits the themes into rows of at most two. Five themes give row sizes 2,
            // 2 and 1, and an empty list draws no rows at all.
            themes.chunked(2).forEach { rowSlice ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    rowSlice.forEach { themeOptionModel ->
                        val isLocked = themeOptionModel.tier.rank > userRank
                        // Each card takes weight 1f, so the two cards in a row share its width
                        // equally, and the trailing spacer fills the empty half of a one-card row.
                        themeCard(
                            theme = themeOptionModel,
                            // No saved choice means the "classic" theme is selected.
                            selected = themeOptionModel.themeId == (selectedKey ?: "classic"),
                            locked = isLocked,
                            useFarsiName = useFarsiName,
                            onClick = { onThemesApply(themeOptionModel) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // Pad partial last row to keep two-column grid alignment.
                    if (rowSlice.size == 1) Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // Either branch aligns the control to the end of the column and dismisses through the same
        // onDismissEvent callback.
        if (doneImage != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .size(doneImageSize)
                    .clickable(onClick = onDismissEvent),
                contentAlignment = Alignment.Center,
            ) {
                // ContentScale.Fit keeps the bitmap's aspect ratio while fitting it inside the
                // square box of doneImageSize.
                Image(
                    bitmap = doneImage,
                    contentDescription = stringResource(R.string.theme_picker_done_image),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
        } else {
            TextButton(
                onClick = onDismissEvent,
                modifier = Modifier.align(Alignment.End),
            ) {
                Text(stringResource(R.string.action_done))
            }
        }
    }
}
