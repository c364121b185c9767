/*
 * Resume frame for RuleStateStore.readCatalogDirty; the store method is re-entered with this frame
 * after each resume, reading result and label to continue rather than start a new read.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogDirtyContinuation extends ContinuationImpl {
    public final RuleStateStore store;
    public Object result;
    public int label;

    public CatalogDirtyContinuation(RuleStateStore ruleStateStore, ContinuationImpl continuation) {
        super(continuation);
        this.store = ruleStateStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the resumed call to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.readCatalogDirty(this);
    }
}
