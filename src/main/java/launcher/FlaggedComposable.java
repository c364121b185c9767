/*
 * Re-runs one of two boolean-taking composables during recomposition: kind 0 calls
 * NumberFormatter.Content and any other kind calls OnboardingScreenKt.GrantStatusRow. Each call
 * receives the stored flag and the stored changed mask, with bit 0 set and passed through
 * updateChangedFlags.
 */
package launcher;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import onboarding.OnboardingScreenKt;
import app.util.NumberFormatter;

import kotlin.Unit;
public final class FlaggedComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean visible;
    public final int changedFlags;

    /**
     * The middle int is the changed mask and the last one selects the target. new
     * FlaggedComposable(true, 0, 1) calls GrantStatusRow with a mask converted from 1.
     */
    public FlaggedComposable(boolean z, int i, int i2) {
        this.kind = i2;
        this.visible = z;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    boolean z = this.visible;
                    NumberFormatter.Content(z, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    boolean z = this.visible;
                    OnboardingScreenKt.GrantStatusRow(z, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
