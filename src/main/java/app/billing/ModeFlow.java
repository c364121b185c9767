/*
 * Flow decorator that, on each collect, wraps the downstream collector in a new BillingEmitter and
 * collects upstream into it. The emitter kind comes from $mode: 0 gives kind 0, 1 gives kind 2,
 * and any other value gives kind 3, so kind 1 is never built here. The return value passes
 * COROUTINE_SUSPENDED through unchanged and otherwise becomes Unit.
 */
package app.billing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Collects the upstream flow through a BillingEmitter whose mode depends on $mode.
public final class ModeFlow implements Flow {
    public final int $mode;

    public final Flow upstream;

    public ModeFlow(Flow dataFlow, int i) {
        this.$mode = i;
        this.upstream = dataFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.$mode) {
            case 0:
                // A fresh emitter per collect keeps each downstream collector separate even when
                // the same ModeFlow is collected several times.
                BillingEmitter billingEmitter = new BillingEmitter(flowCollector, 0);
                Flow dataFlow = this.upstream;
                Object collect = dataFlow.collect(billingEmitter, continuation);
                // Example: an upstream that completes without suspending returns some value, which
                // is replaced by Unit; one that parks returns COROUTINE_SUSPENDED, which is handed
                // up so the caller's frame suspends too.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            case 1:
                BillingEmitter billingEmitter2 = new BillingEmitter(flowCollector, 2);
                Flow dataFlow2 = this.upstream;
                Object collect2 = dataFlow2.collect(billingEmitter2, continuation);
                return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect2;
            // Covers every $mode besides 0 and 1, for instance 2 or -1, all mapping to emitter
            // kind 3.
            default:
                BillingEmitter billingEmitter3 = new BillingEmitter(flowCollector, 3);
                Flow dataFlow3 = this.upstream;
                Object collect3 = dataFlow3.collect(billingEmitter3, continuation);
                return collect3 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect3;
        }
    }
}
