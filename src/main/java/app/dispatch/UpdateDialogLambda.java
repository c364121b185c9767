/*
 * Restart block for AppUpdateHost. It re-calls the host with the stored view model, the composer
 * passed in and the stored change flags with bit 0 set, and it ignores the changed argument.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class UpdateDialogLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final AppUpdateViewModel $state;
    public final int $$changed;

    public UpdateDialogLambda(AppUpdateViewModel appUpdateViewModel, int changed, int classId) {
        this.classId = classId;
        this.$state = appUpdateViewModel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches are identical, so classId does not change the result.
        switch(this.classId) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AppUpdateDialogKt.AppUpdateHost(this.$state, ((Composer)composer), flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AppUpdateDialogKt.AppUpdateHost(this.$state, ((Composer)composer), flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
