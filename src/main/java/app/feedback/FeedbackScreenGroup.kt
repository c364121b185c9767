package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import app.theme2.AppDimens
import com.dramenia.hooshyarak.R
import app.theme2.Spacing
import app.ui.compose.BannerStatus
import app.ui.compose.StatusBanner
import app.ui.compose.currentLocale
import app.ui.compose.ChipGroups.singleChipGroup
import coil.compose.AsyncImage
import app.util.NumberFormatter

class FeedbackScreenGroup(
    private val uiState: State<FeedbackUiState>,
    private val onNavigate: ManagedActivityResultLauncher<String, List<@JvmSuppressWildcards Uri>>,
    private val viewModel: FeedbackViewModel
) {

    /**
     * Because invoke extends ColumnScope, callers run it inside a Column with with(group) {
     * invoke() }.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(Spacing.large),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.feedback_type),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // Chips follow the enum's declaration order, and the entry equal to uiState.value.type
            // is drawn as selected. A tap forwards the chosen entry to onTypeSelected.
            singleChipGroup(
                items = FeedbackType.entries.toList(),
                selected = uiState.value.type,
                onSelect = viewModel::onTypeSelected,
                label = {
                    Text(stringResource(it.labelRes))
                }
            )

            // The message box grows from four to eight visible lines and takes no input while
            // busy. FeedbackCounterText builds the supporting text from the same State and is
            // invoked directly.
            OutlinedTextField(
                value = uiState.value.message,
                onValueChange = viewModel::onMessageChange,
                label = {
                    Text(stringResource(R.string.feedback_submit))
                },
                placeholder = {
                    Text(stringResource(R.string.feedback_cancel))
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.value.busy,
                supportingText = {
                    FeedbackCounterText(
                        uiState
                    )()
                },
                maxLines = 8,
                minLines = 4
            )

            // When no images are attached, the thumbnail row is left out entirely rather than
            // drawn empty.
            if (uiState.value.images.isNotEmpty()) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each image gets a fixed-size box with the picture cropped to fill it. A
                    // close button pinned to the top-right corner asks the view model to remove
                    // that image.
                    for (image in uiState.value.images) {
                        Box(
                            modifier = Modifier.size(AppDimens.imageSize),
                            contentAlignment = Alignment.TopStart
                        ) {
                            AsyncImage(
                                model = image.uri,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(MaterialTheme.shapes.small),
                                contentScale = ContentScale.Crop
                            )
                            IconButton(
                                onClick = { viewModel.removeImage(image) },
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .size(AppDimens.removeButtonSize),
                                content = { Icon(Icons.Filled.Close, contentDescription = null) }
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One count drives both the attach limit and the counter text, so the two always
                // agree.
                val imagesSize = uiState.value.images.size
                // At most three images can be attached.
                OutlinedButton(
                    onClick = { onNavigate.launch("image/*") },
                    enabled = !uiState.value.busy && imagesSize < 3,
                    content = { Text(stringResource(R.string.feedback_attach)) }
                )
                // The counter passes the current count and the limit through NumberFormatter with
                // the current locale. With two images, the resource receives the formatted 2 and 3
                // as its two arguments.
                Text(
                    text = stringResource(
                        R.string.feedback_placeholder,
                        NumberFormatter.format(imagesSize, currentLocale()),
                        NumberFormatter.format(3, currentLocale())
                    ),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            Text(
                text = stringResource(R.string.feedback_title),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // The error and success banners are checked separately, so both show when error is
            // non-null while submitted is true.
            uiState.value.error?.let { feedbackError ->
                StatusBanner(
                    title = stringResource(R.string.chat_error),
                    message = feedbackError.asText(),
                    status = BannerStatus.Error
                )
            }

            if (uiState.value.submitted) {
                StatusBanner(
                    title = stringResource(R.string.feedback_success_title),
                    message = stringResource(R.string.feedback_success_body),
                    status = BannerStatus.Success
                )
            }

            // Submit needs a non-busy state and a message that is not blank. Attached images alone
            // do not enable it, and the chosen type is not checked.
            val submitEnabled = !uiState.value.busy &&
                uiState.value.message.isNotBlank()

            // The button label comes from FeedbackSubmitButtonContent, which is built from the
            // same State.
            Button(
                onClick = viewModel::submit,
                modifier = Modifier.fillMaxWidth(),
                enabled = submitEnabled,
                content = { with(FeedbackSubmitButtonContent(uiState)) { invoke() } }
            )
        }
    }
}
