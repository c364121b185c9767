/*
 * Restart callback for a composable: it keeps the original arguments and, when called with a
 * Composer, calls the composable again. Kind 0 calls WizardNavButtons with two callbacks, and kind
 * 1 calls ParentNavHost with a callback and a string. Both branches set the low bit of the stored
 * changed mask and pass defaultBits through unchanged.
 */
package onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util2.AppHelpers;
import kotlin.Unit;

public final class ComposableActionPair implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 content;
    public final Object value;
    public final boolean enabled;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Kind 0 keeps the second callback in value, so value's type depends on kind.
     */
    public ComposableActionPair(kotlin.jvm.functions.Function0 nodeFactory, kotlin.jvm.functions.Function0 nodeFactory2, boolean enabled, int changedBits, int defaultBits) {
        this.kind = 0;
        this.content = nodeFactory;
        this.value = nodeFactory2;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Kind 1 keeps the string in value; invoke casts it back to String.
     */
    public ComposableActionPair(kotlin.jvm.functions.Function0 nodeFactory, boolean enabled, String str, int changedBits, int defaultBits) {
        this.kind = 1;
        this.content = nodeFactory;
        this.enabled = enabled;
        this.value = str;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // updateChangedFlags receives the stored mask with bit 0 set, not the caller's
                // value.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                boolean enabled = this.enabled;
                int defaultBits = this.defaultBits;
                OnboardingScreenKt.WizardNavButtons(this.content, (kotlin.jvm.functions.Function0) this.value, enabled, composer, changedFlags, defaultBits);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String str = (String) this.value;
                int defaultBits2 = this.defaultBits;
                AppHelpers.ParentNavHost(this.content, this.enabled, str, composer2, changedFlags2, defaultBits2);
                return Unit.INSTANCE;
        }
    }
}
