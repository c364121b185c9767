package app.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * A click handler remembered per Context. On the about screen, kind 12 opens the app's source code
 * and kind 13 the server's. Like openUrlInBrowser, it opens the address this build carries, which
 * is empty; the screen hides both rows for that reason ("".isNotBlank()).
 */
class ContextAction(private val context: Context, val kind: Int) : () -> Unit {
    override fun invoke() {
        runCatching {
            // NEW_TASK lets this start from a non-Activity context.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }.onFailure { Timber.w(it) }
    }
}
