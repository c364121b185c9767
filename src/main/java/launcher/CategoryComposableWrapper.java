/*
 * Holds the arguments of one LauncherThemePickerSheetKt.themeCard call so that Compose can re-run
 * that call on recomposition. invoke takes the Composer, unboxes and ignores the incoming int, and
 * forwards the stored theme, three flags, click callback and modifier.
 */
package launcher;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.launcher.theme.LauncherTheme;

import kotlin.Unit;
public final class CategoryComposableWrapper implements kotlin.jvm.functions.Function2 {
    public final LauncherTheme category;
    public final boolean enabled;
    public final boolean selected;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    /**
     * Mask recorded at the enclosing call; invoke sets bit 0 before updateChangedFlags, so a
     * stored 48 is converted as 49.
     */
    public final int changedFlags;

    public CategoryComposableWrapper(LauncherTheme launcherTheme, boolean z, boolean z2, boolean z3, kotlin.jvm.functions.Function0 nodeFactory, Modifier modifier, int i) {
        this.category = launcherTheme;
        this.enabled = z;
        this.selected = z2;
        this.expanded = z3;
        this.onClick = nodeFactory;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        LauncherTheme launcherTheme = this.category;
        boolean z = this.enabled;
        boolean z2 = this.selected;
        boolean z3 = this.expanded;
        kotlin.jvm.functions.Function0 nodeFactory = this.onClick;
        Modifier modifier = this.modifier;
        LauncherThemePickerSheetKt.themeCard(launcherTheme, z, z2, z3, nodeFactory, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
