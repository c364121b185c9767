/*
 * Zero-argument action that starts a PairChildCoroutine for the given child in the supplied scope
 * and returns Unit at once, without waiting for the coroutine.
 */
package ui.parent.remote;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
public final class LaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final ParentViewModel viewModel;
    public final ChildWithDeviceUi child;
    public final Function0 onDone;

    public LaunchAction(CoroutineScope scope, ParentViewModel viewModel, ChildWithDeviceUi child, Function0 onDone) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.child = child;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // Mask 3 marks the context and start arguments as defaulted, so the two nulls are not used
        // and the coroutine runs in the scope's own context.
        BuildersKt.launch$default(this.scope, null, null, new PairChildCoroutine(this.viewModel, this.child, this.onDone, null), 3);
        return Unit.INSTANCE;
    }
}
