package app.ui.settings

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The backup screen's view model: the profiles' export and import. */
typealias BackupViewModel = ProfilesViewModel

/** The whole text of the picked document, or null when it can't be read. */
@Suppress("UNCHECKED_CAST")
internal suspend fun ProfilesViewModel.readUriText(uri: Uri): String? =
    withContext(Dispatchers.IO, UriTextReader(this, uri, null) as suspend kotlinx.coroutines.CoroutineScope.() -> String?)

/** Writes the backup text to the picked document with the view model's application context. */
internal fun ProfilesViewModel.writeTextToUri(uri: Uri, text: String): Boolean = writeTextToUri(context, uri, text)
