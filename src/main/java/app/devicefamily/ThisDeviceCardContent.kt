/*
 * Renders the body of the card for this device's link status as a composable lambda with a
 * ColumnScope receiver, meant to be placed inside a card or another column container. The returned
 * lambda wraps its content in its own padded Column, so the caller's column arrangement does not
 * space these children. The linked flag picks between two mutually exclusive branches. The linked
 * branch shows a confirmation row and, when available, the device id. The other branch shows a
 * muted hint and a full-width link button wired to onLink.
 */
package app.devicefamily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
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

/** Card body showing whether this device is linked, or a button to link it. */
internal fun ThisDeviceCardContent(
    linked: Boolean,
    deviceId: String,
    onLink: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(Spacing.large),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
        horizontalAlignment = Alignment.Start,
    ) {
        // deviceId is read only in this branch, so its value has no effect when linked is false.
        if (linked) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                Text(
                    text = stringResource(R.string.this_device_linked),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            // An em dash stands for an unknown device id
            if (deviceId != "\u2014") {
                // The id is passed as a format argument to the this_device_id resource, so the
                // surrounding wording comes from the string resource.
                Text(
                    text = stringResource(R.string.this_device_id, deviceId),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        } else {
            // Uses bodySmall in the outline color, the same muted style as the id line, so both
            // states give secondary text the same weight.
            Text(
                text = stringResource(R.string.this_device_not_linked),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall,
            )
            // The button exists only while unlinked, so this card can never call onLink once
            // linked is true.
            Button(onClick = onLink, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.link_this_device))
            }
        }
    }
}
