/*
 * Builds the shared frame of a Material 3 screen. AppScaffold fills the Scaffold's slots:
 * AppTopBar goes in the top slot, and the body is handed to AppScaffoldContent together with the
 * width cap. AppTopBar stacks the title over an optional subtitle, each kept to one line, and
 * draws a back arrow only for a non-null callback. CenteredColumn is a separate block for bodies.
 * It reads the room it is given, then lays out a scrolling column whose width is capped and whose
 * height is at least that room.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.theme2.Dimens
import app.theme2.Spacing

/**
 * A screen of the parent side: top bar with title, optional subtitle, back arrow and actions, an
 * optional snackbar host, and the body centred within [maxContentWidth].
 */
@JvmName("AppScaffold")
@Composable
fun AppScaffold(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    snackbarHostState: SnackbarHostState? = null,
    floatingActionButton: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    maxContentWidth: Dp = Dimens.maxWidthLandscape,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The top bar gets a null modifier, which AppTopBar replaces with an empty Modifier. The
    // Scaffold's content lambda is built by AppScaffoldContent from maxContentWidth and the
    // caller's body.
    Scaffold(
        modifier = modifier,
        topBar = { AppTopBar(title, null, subtitle, onBack, actions) },
        bottomBar = bottomBar,
        // A null host state places no snackbar host.
        snackbarHost = { if (snackbarHostState != null) SnackbarHost(snackbarHostState) },
        floatingActionButton = floatingActionButton,
        content = AppScaffoldContent(maxContentWidth, content),
    )
}

/** The scaffold's top bar; the back arrow shows only when [onBack] is set. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    title: String,
    modifier: Modifier?,
    subtitle: String?,
    onBack: (() -> Unit)?,
    actions: @Composable RowScope.() -> Unit,
) {
    TopAppBar(
        title = {
            Column {
                // One line with an ellipsis, so a long title is cut at the end instead of wrapping
                // and making the bar taller.
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // Without a subtitle the Column holds only the title line.
                if (subtitle != null) {
                    Text(
                        subtitle,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        },
        modifier = modifier ?: Modifier,
        navigationIcon = {
            if (onBack != null) {
                // onBack is a read-only parameter checked just above, so it is smart-cast to a
                // non-null click handler here.
                IconButton(onClick = onBack) {
                    // The auto-mirrored arrow flips to point right in right-to-left layouts, and
                    // the label from resources is what screen readers announce.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            }
        },
        actions = actions,
    )
}

/**
 * A scrolling column centred on the screen and no wider than [maxWidth], so that a form or keypad
 * does not stretch across a wide screen.
 */
@JvmName("CenteredColumn")
@Composable
fun CenteredColumn(
    modifier: Modifier = Modifier,
    maxWidth: Dp = Dimens.maxWidthPortrait,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(Spacing.medium),
    content: @Composable ColumnScope.() -> Unit,
) {
    // BoxWithConstraints is what exposes the incoming maxHeight. Because of fillMaxSize the box
    // takes all the room it is given, and TopCenter centres a column narrower than the box.
    BoxWithConstraints(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // At least as tall as the screen, so a centred arrangement has room to centre in.
        val minHeight = if (constraints.hasBoundedHeight) maxHeight else 0.dp
        // Modifier order matters here. widthIn caps the width before fillMaxWidth, so a 400dp
        // screen with a 600dp cap gives 400dp, and a 900dp screen gives a centred 600dp. heightIn
        // comes after verticalScroll, so the minimum applies to the scrolled content, not the
        // viewport. The padding sits inside that minimum. With an unbounded parent height the
        // minimum is 0.dp, because maxHeight is then infinite.
        Column(
            modifier = Modifier
                .widthIn(max = maxWidth)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .heightIn(min = minHeight)
                .padding(Spacing.large),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            content = content,
        )
    }
}
