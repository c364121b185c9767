/*
 * Carries the resume state for a suspending CatalogRepository.handle call: invokeSuspend stores
 * the resumed value in result and re-enters handle with this same object.
 */
package app.children;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The repository whose handle call this object resumes; fixed at construction.
     */
    public final CatalogRepository catalogRepository;

    public RouteContinuation(CatalogRepository catalogRepository, ContinuationImpl interceptedContinuation) {
        super(interceptedContinuation);
        this.catalogRepository = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.catalogRepository.handle(this);
    }
}
