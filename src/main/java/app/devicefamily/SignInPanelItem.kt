/*
 * Builds the sign-in card as a lazy-list item. The function itself is not composable: it returns a
 * composable lambda with a LazyItemScope receiver, so the string and theme lookups run only when
 * the list composes that item. The card always shows a title, a muted body text and a full-width
 * button. The confirmation row is inserted between the body and the button, so signing in adds a
 * row without removing anything. Clicks go straight to onSignIn with no check of signedIn, so the
 * button stays visible and active after sign-in.
 */
package app.devicefamily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.Spacing
import com.dramenia.hooshyarak.R

/** List item with the sign-in card; a confirmation row is shown once [signedIn] is true. */
internal fun SignInPanelItem(signedIn: Boolean, onSignIn: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    Card(modifier = Modifier.fillMaxWidth()) {
        // Spacing.medium between children also separates the optional confirmation row, so no
        // extra spacer is needed when it appears.
        Column(
            modifier = Modifier.padding(Spacing.extraLarge),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.family_sign_in_title),
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = stringResource(R.string.family_sign_in_body),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyMedium,
            )
            if (signedIn) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // contentDescription is null because the text beside the icon already says the
                    // user is signed in. Screen readers then read that text once instead of
                    // announcing the icon as well.
                    Icon(
                        Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Text(
                        text = stringResource(R.string.family_signed_in),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // The button sits outside the signedIn branch, so both states render it and onSignIn
            // must cope with being invoked while already signed in.
            Button(onClick = onSignIn, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.sign_in))
            }
        }
    }
}
