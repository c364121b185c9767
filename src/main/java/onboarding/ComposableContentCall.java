/*
 * Restart callback for composables that take one callback. Kind 0 calls RestrictedSettingGuideCard
 * and any other kind calls AdminNotAllowedContent. Both get the stored callback and the stored
 * flags with bit 0 set.
 */
package onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.feedback.AdminFeedbackScreenKt;
import kotlin.Unit;

public final class ComposableContentCall implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 content;
    public final int flags;

    /**
     * Parameter order is flags, kind, callback, unlike the field order.
     */
    public ComposableContentCall(int flags, int kind, kotlin.jvm.functions.Function0 nodeFactory) {
        this.kind = kind;
        this.content = nodeFactory;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OnboardingScreenKt.RestrictedSettingGuideCard(this.content, composer, changedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 reaches this branch.
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AdminFeedbackScreenKt.AdminNotAllowedContent(this.content, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
