/*
 * Creates five shared ComposableLambda wrappers once, at class initialization, around content
 * lambdas held by ChipClickHandler and ChipContent. Each has its own fixed key and false as its
 * tracked flag; lambda3 is the content that ActionButtonContent's branch 0 passes to TextButton.
 */
package ui.parent.billing;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(161182830, false, ChipClickHandler.settingsLambdaD);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(966881364, false, ChipClickHandler.settingsLambdaE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-381252206, false, ChipClickHandler.settingsLambdaF);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-924927443, false, ChipContent.lambdaD);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1598994228, false, ChipContent.lambdaE);
}
