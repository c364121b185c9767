/*
 * Holds one shared composable lambda that wraps MainActivityLambda, keyed by the number its trace
 * events use.
 */
package app.di;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainActivityComposables {
  public static final ComposableLambda lambda =
      ComposableLambdaKt.composableLambdaInstance(-312188522, false, MainActivityLambda.INSTANCE);
}
