/*
 * Holds three ComposableLambda instances for the setup health screen, each created once at class
 * load and shared by every caller.
 */
package app.parent;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SetupHealthComposables {
    /**
     * Wraps RefreshIconLambda under the same key that body uses for tracing.
     */
    public static final ComposableLambda refreshIconLambda = ComposableLambdaKt.composableLambdaInstance(1080827194, false, RefreshIconLambda.instance);
    public static final ComposableLambda setupHealthLambdaB = ComposableLambdaKt.composableLambdaInstance(1273069064, false, ComposableLambdasKt.getSetupHealthItemText());
    public static final ComposableLambda setupHealthLambdaC = ComposableLambdaKt.composableLambdaInstance(630772073, false, ComposableLambdasKt.getSetupHealthOutlinedButtonContent());
}
