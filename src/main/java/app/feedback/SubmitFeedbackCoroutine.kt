/*
 * Sends the feedback form as a multipart request and, on success, records the new ticket locally
 * with its access token so it can be fetched later. Text fields go as UTF-8 plain-text parts, next
 * to one part for each picked image. A device name and a per-install id travel with the form.
 * Success resets the form and reloads the tickets; failure logs the error and stores it. Both
 * outcomes clear the busy flag that submit set before launching.
 */
package app.feedback

import android.os.Build
import okhttp3.MultipartBody
import timber.log.Timber
import com.dramenia.hooshyarak.data.prefs.FeedbackLocalStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale
import java.util.UUID

internal suspend fun CoroutineScope.submitFeedback(formState: FeedbackUiState, viewModel: FeedbackViewModel, message: String) {
    runCatching {
        val textBody = "text/plain; charset=utf-8".toMediaType()
        // Each image becomes a part named "images" with its own file name and MIME type, so the
        // server receives the same field repeated.
        val images = formState.images.map { image ->
            MultipartBody.Part.createFormData(
                "images", image.fileName,
                image.bytes.toRequestBody(image.mime.toMediaType()),
            )
        }
        // Blank values are dropped, so a blank model gives only the manufacturer, with no trailing
        // space.
        val deviceName = listOf(Build.MANUFACTURER, Build.MODEL).filter { it.isNotBlank() }.joinToString(" ")
        // Reuse the stored install id, creating and persisting one on first use.
        var installId = viewModel.store.prefs.getString("install_id", null)
        if (installId == null) {
            installId = UUID.randomUUID().toString()
            viewModel.store.prefs.edit().putString("install_id", installId).apply()
        }
        viewModel.api.submitFeedback(
            formState.type.value.toRequestBody(textBody),
            message.toRequestBody(textBody),
            "0.2.0".toRequestBody(textBody),
            "android".toRequestBody(textBody),
            Locale.getDefault().language.toRequestBody(textBody),
            deviceName.toRequestBody(textBody),
            installId.toRequestBody(textBody),
            images,
        )
    }
        .onSuccess { created ->
            val store = viewModel.store
            val ticket = FeedbackLocalStore.LocalTicket(
                id = created.id,
                accessToken = created.accessToken,
                type = formState.type.value,
                createdAt = created.createdAt,
                preview = message.take(80),
            )
            // Replace any stored copy of this ticket and cap the list at 30 entries.
            synchronized(store) {
                // The new ticket is appended last, so with 30 tickets already stored, takeLast(30)
                // drops the oldest one.
                val others = store.loadTickets().filter { it.id != ticket.id }
                store.saveTickets((others + listOf(ticket)).takeLast(30))
            }
            viewModel.mutableState.update {
                it.copy(message = "", images = emptyList(), busy = false, submitted = true)
            }
            // The ticket list is reloaded only after the form has been reset.
            viewModel.loadFeedback()
        }.onFailure { error ->
            if (error is CancellationException) throw error
            Timber.w(error)
            viewModel.mutableState.update { it.copy(busy = false, error = FeedbackViewModel.toErrorInfo(error)) }
        }
}
