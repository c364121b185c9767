package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/** Opens a download link of the update dialog in whatever app handles it (browser or market). */
fun openUpdateLink(context: Context, link: UpdateLink) {
    runCatching {
        // NEW_TASK lets this start from a non-Activity context.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.onFailure { Timber.w(it, link.url) }
}
