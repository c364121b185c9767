/*
 * Re-issues one LauncherTopBarKt.compositeProfilePlate call during recomposition. The call carries
 * the theme, NamePlateSpec, four strings, two flags, modifier and changed mask captured when the
 * lambda was built. invoke switches on kind, but the kind 0 branch and the default branch make the
 * same call with the same arguments, so every kind value yields the same call. The Composer
 * arrives as the first argument; the second, an Integer, is only type-checked, and the stored mask
 * is used in its place.
 */
package launcher;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.launcher.theme.LauncherTheme;
import app.launcher.theme.NamePlateSpec;

import kotlin.Unit;
public final class DetailComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Set from the constructor's final int, not its first. The preceding int is the changed mask,
     * so swapping the two changes both the branch taken and the flags sent.
     */
    public final int kind;
    public final LauncherTheme category;
    public final NamePlateSpec policy;
    public final String title;
    public final boolean enabled;
    public final String subtitle;
    public final String note;
    public final String extra;
    public final boolean selected;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Arguments are stored in the order compositeProfilePlate receives them, with title, subtitle,
     * note and extra passed positionally. Reordering the four strings here would swap them in the
     * call.
     */
    public DetailComposable(LauncherTheme launcherTheme, NamePlateSpec namePlateSpec, String str, boolean z, String str2, String str3, String str4, boolean z2, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.category = launcherTheme;
        this.policy = namePlateSpec;
        this.title = str;
        this.enabled = z;
        this.subtitle = str2;
        this.note = str3;
        this.extra = str4;
        this.selected = z2;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Bit 0 is set before conversion, so a stored mask of 6 is converted as 7.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    LauncherTheme launcherTheme = this.category;
                    NamePlateSpec namePlateSpec = this.policy;
                    String str = this.title;
                    boolean z = this.enabled;
                    String str2 = this.subtitle;
                    String str3 = this.note;
                    String str4 = this.extra;
                    boolean z2 = this.selected;
                    Modifier modifier = this.modifier;
                    LauncherTopBarKt.compositeProfilePlate(launcherTheme, namePlateSpec, str, z, str2, str3, str4, z2, modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    LauncherTheme launcherTheme = this.category;
                    NamePlateSpec namePlateSpec = this.policy;
                    String str = this.title;
                    boolean z = this.enabled;
                    String str2 = this.subtitle;
                    String str3 = this.note;
                    String str4 = this.extra;
                    boolean z2 = this.selected;
                    Modifier modifier = this.modifier;
                    LauncherTopBarKt.compositeProfilePlate(launcherTheme, namePlateSpec, str, z, str2, str3, str4, z2, modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
