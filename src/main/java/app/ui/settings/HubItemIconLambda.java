/*
 * Implements a composable body as a raw two-argument function that takes the composer and the
 * changed flags. It draws the lock icon through SettingsWidgets.HubIcon and returns Unit on every
 * path.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.future.SettingsWidgets;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the security row's lock icon for the settings hub. It has no fields, so the single
 * INSTANCE can be shared.
 */
public final class HubItemIconLambda implements Function2<Object, Object, Object> {
    public static final HubItemIconLambda INSTANCE = new HubItemIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed flags arrive boxed, so they are read through Number.
        int changed = ((Number) obj2).intValue();
        // The icon is drawn unless the flags report no change and the composer is skipping; in
        // that case the whole group is skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace events are emitted only while a composition trace is recording.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(472094157, changed, -1, "app.ui.settings.HubItemIconLambda.invoke (SettingsHubScreen.kt)");
            }
            SettingsWidgets.HubIcon(LockKt.getLock(Icons.Filled.INSTANCE), 0L, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the group's previous output as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
