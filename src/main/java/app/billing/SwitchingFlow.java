/*
 * Flow decorator that, on each collect, wraps the downstream collector and the owning BillingStore
 * in a new StoredDataCollector and collects upstream into it. $mode 0 picks collector kind 0 and
 * any other value kind 1. The upstream result is handed back only when it is COROUTINE_SUSPENDED;
 * otherwise collect returns Unit.
 */
package app.billing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Collects the upstream flow through a StoredDataCollector whose mode depends on $mode.
public final class SwitchingFlow implements Flow {
    public final int $mode;

    public final Flow upstream;

    public final BillingStore owner;

    public SwitchingFlow(Flow dataFlow, BillingStore billingStore, int i) {
        this.$mode = i;
        this.upstream = dataFlow;
        this.owner = billingStore;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // z starts true and is cleared when upstream returns anything but the suspension marker; a
        // collect that finishes without suspending therefore yields false and Unit.
        boolean z = true;
        switch (this.$mode) {
            case 0:
                StoredDataCollector storedDataCollector = new StoredDataCollector(flowCollector, this.owner, 0);
                Object collect = this.upstream.collect(storedDataCollector, continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    z = false;
                }
                return z ? collect : Unit.INSTANCE;
            // Every $mode other than 0, such as 1 or 5, selects collector kind 1.
            default:
                StoredDataCollector storedDataCollector2 = new StoredDataCollector(flowCollector, this.owner, 1);
                Object collect2 = this.upstream.collect(storedDataCollector2, continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    z = false;
                }
                return z ? collect2 : Unit.INSTANCE;
        }
    }
}
