/*
 * Continuation frame for AppListViewModel.resolveActiveProfile. When the coroutine resumes,
 * invokeSuspend stores the result, marks _decision with its sign bit and calls
 * resolveActiveProfile again with this same frame, so the call continues from its saved state.
 */
package app.parent;

public final class RulesSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object WaitBucket;
    public Object _debugCoroutineName;
    public int _decision;
    public final AppListViewModel viewModel;

    public RulesSuspendContinuation(AppListViewModel appListViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = appListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this._debugCoroutineName = obj;
        // OR with Integer.MIN_VALUE sets only the top bit and leaves the lower bits of _decision
        // as they were.
        this._decision |= Integer.MIN_VALUE;
        return AppListViewModel.resolveActiveProfile(this.viewModel, this);
    }
}
