package ui.parent.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stores the state and four callbacks of a paywallContent call and composes paywallContent again
 * with them when invoked. invoke takes the composer from its first argument and ignores the
 * second.
 */
public final class PaywallContentLambda implements Function2 {

    public final BillingUiState state;
    public final Function1 onSelect;
    public final Function0 onSubscribe;
    public final Function0 onRestore;
    public final Function0 onClose;
    public final int changed;
    /**
     * Selects a switch branch, but branch 0 and the default issue the identical paywallContent
     * call, so every value gives the same result.
     */
    public final int kind;


    public PaywallContentLambda(BillingUiState state,  Function1 onSelect,  Function0 onSubscribe,  Function0 onRestore,  Function0 onClose, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.onSelect = onSelect;
        this.onSubscribe = onSubscribe;
        this.onRestore = onRestore;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (kind) {
            case 0 -> {
                Composer $composer = (Composer) obj1;
                Composer $composer2 = $composer;
                // Sets bit 0 of the saved flags and normalizes them with updateChangedFlags per
                // call, leaving the changed field itself untouched.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PaywallScreenKt.paywallContent(state, onSelect, onSubscribe, onRestore, onClose, $composer2, $changed);
                return Unit.INSTANCE;
            }
            default -> {
                Composer $composer = (Composer) obj1;
                Composer $composer2 = $composer;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PaywallScreenKt.paywallContent(state, onSelect, onSubscribe, onRestore, onClose, $composer2, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
