/*
 * Holds ten shared composable lambdas, each built once at class load under its own fixed key and
 * left untracked. Three wrap the Add, Exit and Delete icon singletons, four wrap GridItemCallback
 * fields, and three wrap AdminFeedbackState fields.
 */
package ui.parent.remote;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ParentLambdas {
    /**
     * The keys of the three icon wrappers equal the keys those icons pass to their trace events.
     */
    public static final ComposableLambda lambdaAddIconTop = ComposableLambdaKt.composableLambdaInstance(-2055148243, false, AddIconComposable.INSTANCE);
    public static final ComposableLambda lambdaExitIcon = ComposableLambdaKt.composableLambdaInstance(-1214974236, false, ExitIconComposable.INSTANCE);
    /**
     * lambdaPauseLimits sits among the icon wrappers but wraps a GridItemCallback field, not a
     * singleton.
     */
    public static final ComposableLambda lambdaPauseLimits = ComposableLambdaKt.composableLambdaInstance(-660976584, false, GridItemCallback.lambdaPauseLimits);
    public static final ComposableLambda lambdaDeleteIcon = ComposableLambdaKt.composableLambdaInstance(-664031528, false, DeleteIconComposable.INSTANCE);
    /**
     * lambdaSettingsRow, lambdaConfirmButton and lambdaCancelButton are the contents that
     * AddChildContent gives its Button and TextButton.
     */
    public static final ComposableLambda lambdaSettingsRow = ComposableLambdaKt.composableLambdaInstance(-1822342112, false, GridItemCallback.lambdaSettingsRow);
    public static final ComposableLambda lambdaConfirmButton = ComposableLambdaKt.composableLambdaInstance(-253374793, false, GridItemCallback.lambdaConfirmButton);
    public static final ComposableLambda lambdaCancelButton = ComposableLambdaKt.composableLambdaInstance(-295190607, false, GridItemCallback.lambdaCancelButton);
    public static final ComposableLambda lambdaChildField = ComposableLambdaKt.composableLambdaInstance(-632233401, false, AdminFeedbackState.lambdaChildField);
    public static final ComposableLambda lambdaChildHint = ComposableLambdaKt.composableLambdaInstance(-473532494, false, AdminFeedbackState.lambdaChildHint);
    public static final ComposableLambda lambdaChildActions = ComposableLambdaKt.composableLambdaInstance(-503978085, false, AdminFeedbackState.lambdaChildActions);
}
