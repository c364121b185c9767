/*
 * Holds seven shared composable lambdas, each built once at class load by wrapping an existing
 * lambda field under its own fixed key. Three wrap AdminFeedbackState fields and four wrap
 * GridItemCallback fields.
 */
package ui.parent.remote;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AddChildLambdas {
    /**
     * The int is each wrapper's group key, distinct across all seven, and false creates the
     * wrapper without recompose-scope tracking.
     */
    public static final ComposableLambda lambdaDialogTitle = ComposableLambdaKt.composableLambdaInstance(-1938976100, false, AdminFeedbackState.lambdaDialogTitle);
    public static final ComposableLambda lambdaDialogBody = ComposableLambdaKt.composableLambdaInstance(445464541, false, AdminFeedbackState.lambdaDialogBody);
    public static final ComposableLambda lambdaDialogFooter = ComposableLambdaKt.composableLambdaInstance(18818401, false, AdminFeedbackState.lambdaDialogFooter);
    public static final ComposableLambda lambdaSwitchRow = ComposableLambdaKt.composableLambdaInstance(-1863027270, false, GridItemCallback.lambdaSwitchRow);
    public static final ComposableLambda lambdaSwitchLabel = ComposableLambdaKt.composableLambdaInstance(526704022, false, GridItemCallback.lambdaSwitchLabel);
    public static final ComposableLambda lambdaSwitchAction = ComposableLambdaKt.composableLambdaInstance(808944144, false, GridItemCallback.lambdaSwitchAction);
    public static final ComposableLambda lambdaSwitchHint = ComposableLambdaKt.composableLambdaInstance(1647122919, false, GridItemCallback.lambdaSwitchHint);
}
