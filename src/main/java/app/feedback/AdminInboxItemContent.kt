/*
 * Draws one admin feedback entry from an AdminFeedbackItemDto as a padded column. It shows a title
 * row with a status chip, a meta row with a masked phone and the relative creation time, the
 * message, and optional image and reply counts. Everything is read straight from the item with no
 * state held here, and counts are formatted for the current locale through NumberFormatter.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.compose.MetaText
import app.ui.compose.currentLocale
import app.theme2.Spacing
import app.util.NumberFormatter
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.AdminFeedbackItemDto

@Composable private fun ColumnScope.AdminInboxItemContent(item: AdminFeedbackItemDto) {
  Column(Modifier.padding(Spacing.large), verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The title takes weight 1f, so it fills the free width and pushes the status chip to the
      // row's end.
      Text(stringResource(statusCodeOf(item.type)), style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
      FeedbackStatusChip(item.status)
    }
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small), verticalAlignment = Alignment.Top) {
      // Show only the first four and last three characters of the phone number.
      val phone = item.phone?.trim()?.toString() ?: ""
      // Values shorter than seven characters collapse to just stars, and a null phone becomes
      // empty and so also shows stars. For example, 0123456789 becomes 0123***789, and the
      // seven-character 1234567 becomes 1234***567.
      MetaText(if (phone.length < 7) "***" else phone.take(4) + "***" + phone.takeLast(3))
      Text("·", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
      MetaText(relativeTimestampText(item.createdAt))
    }
    // Long messages are cut after three lines with an ellipsis, which keeps every entry the same
    // compact shape in the list.
    Text(item.message, style = MaterialTheme.typography.bodyMedium, maxLines = 3, overflow = TextOverflow.Ellipsis)
    // The count row is left out entirely when both counts are zero, and inside it each label
    // appears only for a positive count.
    if (item.imageCount > 0 || item.replyCount > 0) {
      Row(horizontalArrangement = Arrangement.spacedBy(Spacing.medium), verticalAlignment = Alignment.Top) {
        if (item.imageCount > 0) Text(stringResource(R.string.admin_inbox_images_count, NumberFormatter.formatNumber(item.imageCount, currentLocale())), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        if (item.replyCount > 0) Text(stringResource(R.string.admin_inbox_reply_count, NumberFormatter.formatNumber(item.replyCount, currentLocale())), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
      }
    }
  }
}
