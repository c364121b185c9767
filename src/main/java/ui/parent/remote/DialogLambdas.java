/*
 * Holds one shared composable lambda, built at class load by wrapping
 * GridItemCallback.lambdaDialogCloseIcon under a fixed key.
 */
package ui.parent.remote;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {
    public static final ComposableLambda lambdaDialogCloseIcon = ComposableLambdaKt.composableLambdaInstance(120149981, false, GridItemCallback.lambdaDialogCloseIcon);
}
