/*
 * Supplies row content for a back button: an arrow icon, a small gap, then the localized back
 * title.
 */
package pin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme2.Spacing

/**
 * The arrow is auto-mirrored, so it flips in right-to-left layouts. It has no content description,
 * so the text beside it names the button to accessibility services.
 */
val BackArrowButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null,
        modifier = Modifier.Companion.size(18.dp)
    )
    Spacer(Modifier.width(Spacing.small))
    Text(text = stringResource(R.string.title_back))
}
