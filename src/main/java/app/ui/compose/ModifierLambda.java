/*
 * Re-invokes one of three composables that take only a Modifier, the Composer and a changed mask.
 * The caller passes kind in the constructor, and invoke picks the settings divider, the bedtime
 * banner or the theme preview tiles from it.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import launcher.LauncherScreenKt;
import launcher.LauncherThemePickerSheetKt;

/**
 * Only the modifier and the changed mask are stored, because each target composable has no other
 * parameters.
 */
public final class ModifierLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changed;

    /**
     * Unlike the sibling lambdas, kind is an explicit last argument here rather than being fixed
     * by which constructor was called.
     */
    public ModifierLambda(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // 0 draws settingsDivider and 1 draws BedtimeBanner. Any other value, for example 2 or a
        // negative number, falls through to themePreviewTiles.
        switch (kind) {
            case 0: {
                // Each branch sets the low bit on the stored mask before updateChangedFlags, so
                // the target always runs as a forced recomposition.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsComponents.settingsDivider(this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LauncherScreenKt.BedtimeBanner(this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LauncherThemePickerSheetKt.themePreviewTiles(this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
