package app.image.cache

import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

/** Adds the night-mode bits of `uiMode` to `android.resource` keys so day and night resources get separate cache entries. */
class UriCacheKeyFactory : Keyer<Any> {
    /**
     * data must be a Uri; any other type throws ClassCastException here.
     */
    override fun key(data: Any, options: Options): String {
        val uri = data as Uri
        // In night mode the key gets suffix -32, in day mode -16. Keys for other schemes ignore
        // the configuration.
        return if (uri.scheme == "android.resource") {
            "$uri-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else uri.toString()
    }
}
