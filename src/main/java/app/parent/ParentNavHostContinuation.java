/*
 * Resume point for the suspending PairingViewModel.refreshPairing. invokeSuspend stores the
 * delivered result, sets the sign bit of label, and calls refreshPairing again with this
 * continuation, which carries the saved label.
 */
package app.parent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class ParentNavHostContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public PairingViewModel owner;
    public final PairingViewModel host;

    public ParentNavHostContinuation(PairingViewModel host, ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PairingViewModel.refreshPairing(this.host, this);
    }
}
