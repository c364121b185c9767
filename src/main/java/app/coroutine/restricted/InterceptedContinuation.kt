package app.coroutine.restricted

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Continuation that keeps its own context and caches the continuation returned by the
 * [ContinuationInterceptor] of that context (see [intercepted]).
 */
public abstract class InterceptedContinuation public constructor(
    private val _context: CoroutineContext?,
    completion: Continuation<Any?>?
) : BaseContinuation(completion) {
    /**
     * Takes the context from completion; with a null completion, reading context throws.
     */
    public constructor(completion: Continuation<Any?>?) : this(completion?.context, completion)

    override val context: CoroutineContext
        get() = _context!!

    /**
     * Transient, so the cached interceptor continuation is not serialized along with this one.
     */
    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Returns the current continuation, but it *may* be intercepted by the coroutine interceptors.
     *
     * On execution, it will look up the [ContinuationInterceptor] from this continuation's [context],
     * and return either `this` or the continuation returned by the interceptor.
     *
     * The resulting continuation is cached for subsequent invocations of this function.
     */
    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when no interception happened or the interceptor returned this
        // itself.
        if (intercepted != null && intercepted !== this) {
            // Non-null because a cached value other than this could only come from an interceptor.
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // Marks this continuation as released.
        this.intercepted = ReleasedContinuation
    }
}
