/*
 * Re-invokes AdminFeedbackScreen with a saved onBack callback, view model and changed flags, as a
 * Function2 taking a Composer and an int. Both switch branches make the same call, so the variant
 * value does not change the result.
 */
package app.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class FeedbackScreenWrapper implements Function2 {
    public final Function0 onBack;

    public final int variant;
    public final int changed;
    public final AdminFeedbackViewModel state;

    /**
     * The first argument becomes onBack, the third the changed flags and the fourth the variant.
     */
    public FeedbackScreenWrapper(Function0 nodeFactory, AdminFeedbackViewModel adminFeedbackViewModel, int i, int i2) {
        this.variant = i2;
        this.onBack = nodeFactory;
        this.state = adminFeedbackViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Sets the lowest bit of the saved flags before normalizing them with
                // updateChangedFlags; saved flags 6 become 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AdminFeedbackViewModel adminFeedbackViewModel = this.state;
                AdminFeedbackScreenKt.AdminFeedbackScreen(this.onBack, adminFeedbackViewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AdminFeedbackScreenKt.AdminFeedbackScreen(this.onBack, this.state, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
