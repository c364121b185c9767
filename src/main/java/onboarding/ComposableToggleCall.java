/*
 * Restart callback for composables that take a boolean and one other argument. Kind 0 calls
 * SummaryRow with a SettingItem, and any other kind calls periodToggle with a Function1. The
 * action field holds whichever of these the chosen constructor received.
 */
package onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.permission.SettingItem;
import kotlin.Unit;
import ui.parent.billing.PaywallScreenKt;

public final class ComposableToggleCall implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean enabled;
    public final Object action;
    public final int flags;

    /**
     * Selects kind 1: action holds the toggle callback, which receives enabled as its state.
     */
    public ComposableToggleCall(int flags, boolean enabled, kotlin.jvm.functions.Function1 function1) {
        this.kind = 1;
        this.enabled = enabled;
        this.action = function1;
        this.flags = flags;
    }

    /**
     * Selects kind 0: action holds the SettingItem to summarise.
     */
    public ComposableToggleCall(SettingItem item, boolean enabled, int flags) {
        this.kind = 0;
        this.action = item;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kind, fixed by the constructor, decides how action is cast, so the two cannot disagree.
        switch (kind) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OnboardingScreenKt.SummaryRow((SettingItem) this.action, this.enabled, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PaywallScreenKt.periodToggle(this.enabled, (kotlin.jvm.functions.Function1) this.action, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
