package app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * A lambda made by composableLambdaInstance, as a lazy item's content. A plain `as` to the
 * composable type checks the function's arity, which a ComposableLambda (all arities at once)
 * fails; the erased cast here keeps only the JVM type check, which it passes.
 */
internal fun ComposableLambda.asItemContent(): @Composable LazyItemScope.() -> Unit = erased(this)

@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T

/** A value of a composable function type as the plain function type it is on the JVM, with no arity check. */
internal fun <T> erasedCast(value: Any): T = erased(value)

/** Runs a lazy item's composable content as Compose does: with the item scope, the composer and the changed flags. */
internal fun (@Composable LazyItemScope.() -> Unit).invokeAsItem(scope: LazyItemScope, composer: Composer, changed: Int) =
    erased<Function3<LazyItemScope, Composer, Int, Unit>>(this).invoke(scope, composer, changed)
