/*
 * Replays one of two top-bar buttons from a stored checked flag, toggle callback and changed mask.
 * Kind 0 calls LauncherTopBarKt.launcherThemeButton and any other kind calls launcherParentButton.
 * The Integer passed by Compose is only type-checked; the button receives the stored mask with bit
 * 0 set, run through updateChangedFlags.
 */
package launcher;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
public final class SwitchableComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean checked;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final int changedFlags;

    /**
     * The third argument is the mask and the fourth the kind, so new SwitchableComposable(false,
     * cb, 0, 1) calls launcherParentButton with a mask converted from 1.
     */
    public SwitchableComposable(boolean z, kotlin.jvm.functions.Function0 nodeFactory, int i, int i2) {
        this.kind = i2;
        this.checked = z;
        this.onToggle = nodeFactory;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    boolean z = this.checked;
                    kotlin.jvm.functions.Function0 nodeFactory = this.onToggle;
                    LauncherTopBarKt.launcherThemeButton(z, nodeFactory, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    boolean z = this.checked;
                    kotlin.jvm.functions.Function0 nodeFactory = this.onToggle;
                    LauncherTopBarKt.launcherParentButton(z, nodeFactory, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
