/*
 * Shares three ComposableLambda instances for the global rules screens, each created once at class
 * load: one button content and two lock icons.
 */
package app.parent;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GlobalRulesComposables {
    public static final ComposableLambda globalRulesLambdaA = ComposableLambdaKt.composableLambdaInstance(-938905510, false, ComposableLambdasKt.getGlobalRulesButtonContent());
    /**
     * Both lock fields wrap bodies that draw the same primary-tinted lock icon under different
     * keys.
     */
    public static final ComposableLambda globalRulesLockLambda = ComposableLambdaKt.composableLambdaInstance(-632789704, false, GlobalRulesLockLambda.instance);
    public static final ComposableLambda globalRulesLockIconLambda = ComposableLambdaKt.composableLambdaInstance(-554668615, false, GlobalRulesLockIconLambda.instance);
}
