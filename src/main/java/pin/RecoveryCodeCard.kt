/*
 * Shows a recovery code in one padded row: the code in a semi-bold headline style with widened
 * letter spacing, followed by an icon button that copies it using the held context.
 */
package pin

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme2.Fonts
import app.theme2.Spacing
import app.ui.compose.isolateText

class RecoveryCodeCard(
    val context: Context,
    val code: String,
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.padding(horizontal = Spacing.large, vertical = Spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Letter spacing of 2sp keeps the characters of the code visually apart so it is
            // easier to read back.
            Text(
                text = isolateText(code),
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Fonts.fontFamily,
                    letterSpacing = 2.sp,
                ),
            )
            // The button copies the raw code string, not the isolateText result shown on screen.
            IconButton(
                onClick = { copyToClipboard(context, code) },
                content = CopyIcon.icon,
            )
        }
    }
}
