package app.theme;

import kotlin.ResultKt;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

/**
 * Load listener of the player's {@link SoundPool}: closes the descriptor kept
 * for the loaded sample and, when loading succeeded, marks the sample loaded.
 */
public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final SoundEffectPlayer cache;

    public SoundLoadCompleteListener(SoundEffectPlayer soundEffectPlayer) {
        this.cache = soundEffectPlayer;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        SoundEffectPlayer sound = this.cache;
        // The descriptor is removed and closed whatever the status, so a failed load leaves none
        // open. It is null when none was kept for this sample.
        AssetFileDescriptor afd = (AssetFileDescriptor) sound.streamToDescriptor.remove(Integer.valueOf(sampleId));
        if (afd != null) {
            try {
                afd.close();
            } catch (Throwable th) {
                // A failing close is caught and dropped, so the loaded mark below is still set.
                ResultKt.createFailure(th);
            }
        }
        // SoundPool reports 0 on success, and only then is the sample recorded as loaded.
        if (status == 0) {
            sound.loadedIds.add(Integer.valueOf(sampleId));
        }
    }
}
