package app.coroutine.restricted

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Suspending lambda base that carries its arity and renders as a lambda while it has no completion.
 */
public abstract class ArityLambdaImpl(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedContinuation(completion), FunctionBase<Any?> {
    /**
     * With no completion, renders like an ordinary lambda; otherwise uses the continuation's own
     * text.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}

/**
 * Same as ArityLambdaImpl, but the context is taken from completion.
 */
public abstract class InterceptedArityLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : InterceptedContinuation(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
