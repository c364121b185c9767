package ui.parent.overrides

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core.R
import app.ui.compose.EmptyState

/** Empty-state item shown when the overrides list has no entries. */
internal val OverridesButtonLambda: @Composable LazyItemScope.() -> Unit = {
    EmptyState(title = stringResource(R.string.overrides_none), modifier = Modifier.fillMaxWidth())
}
