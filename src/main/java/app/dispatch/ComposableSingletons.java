/*
 * Holds one untracked composable lambda wrapping ComposableContent.INSTANCE, created once when the
 * class loads and then reused.
 */
package app.dispatch;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-526057415, false, ComposableContent.INSTANCE);
}
