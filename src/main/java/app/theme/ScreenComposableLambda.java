/*
 * Re-invokes a theme background composable with the captured LauncherTheme, Modifier and changed
 * flags when Compose calls it with a Composer and an Integer. Kind 0 selects the preview
 * background, and any other kind selects the normal one.
 */
package app.theme;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.launcher.theme.LauncherTheme;

import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for the theme background composables:
 *
 * <ul>
 *   <li>{@code 0} — calls {@link ThemeAssets#themePreviewBackground} again.
 *   <li>otherwise — calls {@link ThemeAssets#themeBackground} again.
 * </ul>
 */
public final class ScreenComposableLambda implements Function2 {

    /**
     * Only 0 is matched explicitly; every other value, including a negative one, reaches
     * themeBackground.
     */
    public final int kind;

    public final LauncherTheme content;
    public final Modifier modifier;
    /**
     * Changed flags of the original call. invoke sets bit 0 on this value, so 4 becomes 5.
     */
    public final int flags;

    public ScreenComposableLambda(LauncherTheme content, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0 -> {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                // The received Integer is only null-checked; the stored flags with bit 0 set are
                // passed instead.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ThemeAssets.themePreviewBackground(content, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            default -> {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ThemeAssets.themeBackground(content, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
