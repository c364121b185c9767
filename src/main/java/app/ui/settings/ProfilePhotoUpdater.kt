/*
 * Copies a newly picked photo, points the state at the copy and then deletes the photo the state
 * held before. If copying fails, the state and the old photo are left as they were.
 */
package app.ui.settings

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.util.ListItemContent

internal class ProfilePhotoUpdater(
    private val context: Context,
    private val uri: Uri,
    private val state: MutableState<String?>,
) {
    suspend fun update() {
        val uriString =
            ProfilePhotoCopier(
                context = context,
                uri = uri,
            ).copy()
        if (uriString != null) {
            // Read before the overwrite so the previous photo can still be passed for deletion.
            val oldState = state.value
            state.value = uriString
            ListItemContent.deletePhoto(context, oldState)
        }
    }
}
