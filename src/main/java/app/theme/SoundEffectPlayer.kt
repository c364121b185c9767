/*
 * Plays short asset sounds through one SoundPool. load opens an asset, hands it to the pool and
 * caches the sample id by path, while the pool's listener records which ids finished loading. play
 * sounds only ids that are both cached and finished. The composable keeps one player per
 * application context and ties it to a DisposableEffect.
 */
package app.theme

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import timber.log.Timber

/**
 * Plays short theme sound effects loaded from the app's assets through a [SoundPool].
 */
class SoundEffectPlayer(private val context: Context) {
    /**
     * At most three sounds play at once, tagged as interface sonification.
     */
    @JvmField internal val soundPool = SoundPool.Builder()
        .setMaxStreams(3)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build(),
        )
        .build()
    @JvmField internal val soundIds = mutableMapOf<String, Int>()
    @JvmField internal val loadedIds = mutableSetOf<Int>()
    @JvmField internal val streamToDescriptor = mutableMapOf<Int, android.content.res.AssetFileDescriptor>()

    init {
        // Status 0 means success; a failed sample never enters loadedIds and so never plays.
        soundPool.setOnLoadCompleteListener { _, sampleId, status ->
            if (status == 0) loadedIds += sampleId
        }
    }

    fun play(path: String?, volume: Float) {
        val id = load(path) ?: return
        // Loading is asynchronous, so the first play of a path usually just starts the load and
        // returns; later calls play it.
        if (id !in loadedIds) return
        val left = volume.coerceIn(0f, 1f)
        // Uses the clamped volume on both channels, priority 1, no loop and normal rate.
        soundPool.play(id, left, left, 1, 0, 1f)
    }

    fun load(path: String?): Int? {
        if (path.isNullOrBlank()) return null
        soundIds[path]?.let { return it }
        return runCatching {
            val descriptor = context.assets.openFd(path)
            val id = soundPool.load(descriptor, 1)
            // An id of 0 counts as failure: the descriptor is closed and nothing is cached, so a
            // later call tries again.
            if (id == 0) {
                runCatching { descriptor.close() }
                null
            } else {
                // The open descriptor is kept, keyed by sample id.
                streamToDescriptor[id] = descriptor
                soundIds[path] = id
                id
            }
        }.getOrElse {
            Timber.w("Unable to load sound effect %s", path)
            null
        }
    }
}

/** A sound player for the launcher theme's effects, released when it leaves the composition. */
@Composable
fun rememberThemeSoundPlayer(): SoundEffectPlayer {
    // The application context keeps the player from holding an activity.
    val context = LocalContext.current.applicationContext
    val player = remember(context) { SoundEffectPlayer(context) }
    DisposableEffect(player) { DisposableResource(player, 0) }
    return player
}
