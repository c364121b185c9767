/*
 * Replays one of three composables, picked by the constructor that built the object. The
 * LauncherAppItem constructor leads to AppTileKt.AppTile, the String constructor to
 * OnboardingScreenKt.LanguageButton, and the ProfileEditError constructor to
 * SecuritySettingsScreenKt.changePinDialog. The target and modifier fields are typed Object and
 * cast back in invoke, so kind and the stored types must stay in step. The constructors keep that
 * pairing; a mismatched kind would fail with ClassCastException.
 */
package launcher;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.settings.ProfileEditError;

import kotlin.Unit;
public final class RoutedComposable implements kotlin.jvm.functions.Function2 {
    /**
     * 0, 1 or 2, set only by the constructors; 2 reaches the default branch.
     */
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Holds a Modifier for kinds 0 and 1, but the Function3 passed to the third constructor for
     * kind 2.
     */
    public final Object modifier;
    public final int changedFlags;

    public RoutedComposable(LauncherAppItem launcherAppItem, Modifier modifier, boolean z, kotlin.jvm.functions.Function0 nodeFactory, int i) {
        this.kind = 0;
        this.target = launcherAppItem;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = nodeFactory;
        this.changedFlags = i;
    }

    public RoutedComposable(String str, boolean z, kotlin.jvm.functions.Function0 nodeFactory, Modifier modifier, int i) {
        this.kind = 1;
        this.target = str;
        this.enabled = z;
        this.onClick = nodeFactory;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    /**
     * The Function3 goes into modifier and the Function0 into onClick; invoke casts modifier back
     * to Function3 for changePinDialog.
     */
    public RoutedComposable(ProfileEditError profileEditError, boolean z, kotlin.jvm.functions.Function3 composableFunction3, kotlin.jvm.functions.Function0 nodeFactory, int i) {
        this.kind = 2;
        this.target = profileEditError;
        this.enabled = z;
        this.modifier = composableFunction3;
        this.onClick = nodeFactory;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Each branch sets bit 0 on the stored mask before updateChangedFlags, so a
                    // mask of 0 is converted as 1.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    boolean z = this.enabled;
                    kotlin.jvm.functions.Function0 nodeFactory = this.onClick;
                    AppTileKt.AppTile((LauncherAppItem) this.target, (Modifier) this.modifier, z, nodeFactory, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    kotlin.jvm.functions.Function0 nodeFactory = this.onClick;
                    Modifier modifier = (Modifier) this.modifier;
                    // LanguageButton takes the target first and the click callback before the
                    // modifier, while AppTile takes the modifier second.
                    onboarding.OnboardingScreenKt.LanguageButton((String) this.target, this.enabled, nodeFactory, modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    app.ui.settings.SecuritySettingsScreenKt.changePinDialog((ProfileEditError) this.target, this.enabled, (kotlin.jvm.functions.Function3) this.modifier, this.onClick, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
