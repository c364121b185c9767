package R1;

import kotlin.coroutines.EmptyCoroutineContext;

public abstract class g_2 extends kotlin.coroutines.jvm.internal.BaseContinuationImpl {
    public g_2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
        // A null continuation skips the check; any context other than EmptyCoroutineContext is rejected.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
