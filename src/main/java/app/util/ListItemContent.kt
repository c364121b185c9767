package app.util

import android.content.Context
import android.net.Uri
import java.io.File

/** The profile photos that the app copies into its own storage. */
object ListItemContent {
    /** Deletes a copied photo (a file: uri under filesDir/profile_photos); anything else is left alone. */
    fun deletePhoto(context: Context, uriString: String?) {
        val path = uriString?.let { Uri.parse(it) }?.takeIf { it.scheme == "file" }?.path ?: return
        val file = File(path)
        if (file.parentFile == File(context.filesDir, "profile_photos")) file.delete()
    }
}
