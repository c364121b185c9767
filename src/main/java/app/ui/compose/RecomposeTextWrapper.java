/*
 * Captures a modifier, a value, changed and flags, and on invoke repeats a call to
 * FeedbackKt.LoadingState or SettingsComponents.settingsGroup with them, returning Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

// Restart lambda that recomposes LoadingState or settingsGroup, chosen by kind.
public final class RecomposeTextWrapper implements kotlin.jvm.functions.Function2 {
        public final int kind;
        public final Modifier modifier;
        /**
         * Typed Object because its real type depends on kind: a String for kind 0 and a Function3
         * for any other kind. A mismatch throws ClassCastException in invoke.
         */
        public final Object value;
        public final int changed;
        public final int flags;

        public RecomposeTextWrapper(Modifier modifier, Object value, int changed, int flags, int kind) {
            this.kind = kind;
            this.modifier = modifier;
            this.value = value;
            this.changed = changed;
            this.flags = flags;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            switch (this.kind) {
                case 0: {
                    Composer composer = (Composer) p1;
                    FeedbackKt.LoadingState(modifier, (String) value, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    Composer composer = (Composer) p1;
                    // Every kind other than 0 lands here, so kinds 1 and 5 both call
                    // settingsGroup. As in case 0, changed gets bit 1 set before
                    // updateChangedFlags.
                    SettingsComponents.settingsGroup(modifier, (kotlin.jvm.functions.Function3) value, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
                    return kotlin.Unit.INSTANCE;
                }
            }
        }
    }
