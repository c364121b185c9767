/*
 * Holds eleven shared composable lambdas, each built once at class load from an existing lambda
 * under its own fixed key and left untracked. Eight wrap GridItemCallback fields, and the other
 * three wrap the PauseButtonContent, LockButtonContent and PlayButtonContent singletons.
 */
package ui.parent.remote;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FamilyHomeLambdas {
    /**
     * Keys differ across all eleven entries, so each wrapper composes in its own group.
     */
    public static final ComposableLambda lambdaRootTitle = ComposableLambdaKt.composableLambdaInstance(-1957137588, false, GridItemCallback.lambdaRootTitle);
    /**
     * Singleton INSTANCE objects are wrapped directly, so each wrapper shares that one instance
     * with every other user of it.
     */
    public static final ComposableLambda lambdaRootBody = ComposableLambdaKt.composableLambdaInstance(1140133585, false, PauseButtonContent.INSTANCE);
    public static final ComposableLambda lambdaRootFooter = ComposableLambdaKt.composableLambdaInstance(-1435418808, false, LockButtonContent.INSTANCE);
    public static final ComposableLambda lambdaRootIcon = ComposableLambdaKt.composableLambdaInstance(1737523923, false, PlayButtonContent.INSTANCE);
    /**
     * GridItemCallback is initialised, if it is not already, when this class first reads its
     * fields here.
     */
    public static final ComposableLambda lambdaRootRow = ComposableLambdaKt.composableLambdaInstance(734370826, false, GridItemCallback.lambdaRootRow);
    public static final ComposableLambda lambdaRootAction = ComposableLambdaKt.composableLambdaInstance(-1853626712, false, GridItemCallback.lambdaRootAction);
    public static final ComposableLambda lambdaRootSubtitle = ComposableLambdaKt.composableLambdaInstance(-637287169, false, GridItemCallback.lambdaRootSubtitle);
    public static final ComposableLambda lambdaRootHint = ComposableLambdaKt.composableLambdaInstance(50137512, false, GridItemCallback.lambdaRootHint);
    public static final ComposableLambda lambdaRootSwitch = ComposableLambdaKt.composableLambdaInstance(2080125033, false, GridItemCallback.lambdaRootSwitch);
    public static final ComposableLambda lambdaRootLabel = ComposableLambdaKt.composableLambdaInstance(-1912712393, false, GridItemCallback.lambdaRootLabel);
    public static final ComposableLambda lambdaRootDialog = ComposableLambdaKt.composableLambdaInstance(978687956, false, GridItemCallback.lambdaRootDialog);
}
