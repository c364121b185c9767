/*
 * Keeps shared button-content ComposableLambda instances, each created once at class load from a
 * fixed key and an existing body.
 */
package app.parent;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonComposables {
    /**
     * buttonLambdaA is the content that DialogButtonLambda puts inside the server URL dialog's
     * confirm Button.
     */
    public static final ComposableLambda buttonLambdaA = ComposableLambdaKt.composableLambdaInstance(-1396936227, false, ComposableLambdasKt.getEditorsCommonButtonContent());
    public static final ComposableLambda buttonLambdaB = ComposableLambdaKt.composableLambdaInstance(-483329106, false, ComposableLambdasKt.getEditorsCommonCancelButton());
    /**
     * Fields C to E take their bodies from CommonLambdas rather than from ComposableLambdasKt.
     */
    public static final ComposableLambda buttonLambdaC = ComposableLambdaKt.composableLambdaInstance(-548607415, false, CommonLambdas.commonLambdaF);
    public static final ComposableLambda buttonLambdaD = ComposableLambdaKt.composableLambdaInstance(1020206616, false, CommonLambdas.commonLambdaG);
    public static final ComposableLambda buttonLambdaE = ComposableLambdaKt.composableLambdaInstance(-2132413095, false, CommonLambdas.commonLambdaH);
}
