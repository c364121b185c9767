package ui.parent.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dramenia.hooshyarak.R

/** The label of the paywall's sign-in card button. */
internal val ButtonLabelContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.sign_in)) }
