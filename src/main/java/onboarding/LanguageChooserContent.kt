/*
 * Builds the language step of onboarding as ColumnScope content: a language icon, a centered title
 * and explanation, then two language buttons. The caller supplies the Column and places this
 * content inside it. The horizontal flag chooses between a side-by-side row and a vertical stack,
 * and each button reports a press only through onChoose.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.theme2.Dimens
import app.theme2.Spacing

/**
 * Both constructor values are fixed for the instance, so a different layout or callback needs a
 * new instance.
 */
private class LanguageChooserContent(
    private val horizontal: Boolean,
    private val onChoose: (Int) -> Unit,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(
        scope: ColumnScope
    ) = with(scope) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            imageVector = Icons.Filled.Language,
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.height(Spacing.large))
        Text(
            text = stringResource(R.string.onboarding_language_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(Spacing.small))
        Text(
            text = stringResource(R.string.onboarding_language_explanation),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(Spacing.huge))

        // onChoose receives 0 or 1 in the row layout but 2 or 3 in the stacked layout, so a caller
        // that maps the number to a language must handle all four values.
        if (horizontal) {
            // Top alignment keeps both buttons level at their top edge when one label wraps and
            // makes its button taller.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.Top,
            ) {
                // Equal weights split the width left after the small gap evenly, so a row 300 wide
                // with an 8 gap gives each button 146; selected is fixed, true here and false for
                // the second button.
                LanguageButton(
                    text = stringResource(R.string.onboarding_language_en),
                    selected = true,
                    onClick = { onChoose(0) },
                    modifier = Modifier.weight(1f),
                )
                LanguageButton(
                    text = stringResource(R.string.onboarding_language_de),
                    selected = false,
                    onClick = { onChoose(1) },
                    modifier = Modifier.weight(1f),
                )
            }
        }
        else {
            LanguageButton(
                text = stringResource(R.string.onboarding_language_en),
                selected = true,
                onClick = { onChoose(2) },
                modifier = Modifier.fillMaxWidth(),
            )
            // The Spacer provides the gap between the stacked buttons, which the row layout gets
            // from spacedBy instead.
            Spacer(Modifier.height(Spacing.medium))
            LanguageButton(
                text = stringResource(R.string.onboarding_language_de),
                selected = false,
                onClick = { onChoose(3) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
