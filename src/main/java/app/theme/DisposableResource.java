package app.theme;

import kotlin.ResultKt;
import kotlin.Unit;

import android.content.res.AssetFileDescriptor;

import androidx.compose.runtime.DisposableEffectResult;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;

/**
 * {@link androidx.compose.runtime.DisposableEffectResult} shared by several
 * effects:
 *
 * <ul>
 *   <li>{@code 0} — {@link SoundEffectPlayer}: closes pending
 *       descriptors and releases the {@link android.media.SoundPool}.
 *   <li>{@code 1} — releases the held {@link ActivityResultLauncher}, failing if
 *       none was set.
 *   <li>{@code 2} and {@code 3} — cancel every registered handle.
 * </ul>
 */
public final class DisposableResource implements DisposableEffectResult {

    /**
     * Values 0–2 select the listed cases, and any other value cancels the predictive back callback's handles.
     */
    public final int kind;
    public final Object target;

    public DisposableResource(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0 -> {
                SoundEffectPlayer sound = (SoundEffectPlayer) target;
                // Each close is caught separately, so one failing descriptor does not leave the
                // others open.
                Iterator it = sound.streamToDescriptor.values().iterator();
                while (it.hasNext()) {
                    try {
                        ((AssetFileDescriptor) it.next()).close();
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }
                sound.streamToDescriptor.clear();
                try {
                    // Release failures are swallowed so that the id sets below are still cleared.
                    sound.soundPool.release();
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                // The sets are cleared so they no longer list samples of the released pool.
                sound.soundIds.clear();
                sound.loadedIds.clear();
            }
            case 1 -> {
                ActivityResultLauncherHolder bootstrapper = (ActivityResultLauncherHolder) target;
                ActivityResultLauncher engine = bootstrapper.getLauncher();
                Unit v;
                if (engine != null) {
                    engine.unregister();
                    v = Unit.INSTANCE;
                } else {
                    v = null;
                }
                // Disposing before body is set throws IllegalStateException instead of doing
                // nothing.
                if (v == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
            }
            case 2 -> {
                // remove() cancels every handle in the callback's copy-on-write list, which
                // iterates over a snapshot, so handles added or removed during cancel do not disturb it.
                ((OnBackPressedCallback) target).remove();
            }
            default -> {
                // activity-compose's predictive back callback, an OnBackPressedCallback too.
                ((OnBackPressedCallback) target).remove();
            }
        }
    }
}
