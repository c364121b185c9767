package app.theme;

import android.util.LruCache;

/** Plain {@link LruCache} of the given maximum size. */
public final class SoundCache extends LruCache {
    /**
     * Size counts entries unless sizeOf is overridden. LruCache rejects a size of zero or less.
     */
    public SoundCache(int i) {
        super(i);
    }
}
