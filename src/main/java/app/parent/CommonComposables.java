/*
 * Shares two time-picker button-content lambdas, each wrapped once at class load under its own
 * fixed key.
 */
package app.parent;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CommonComposables {
    public static final ComposableLambda commonLambdaA = ComposableLambdaKt.composableLambdaInstance(-2052979629, false, ComposableLambdasKt.getTimePickerTextButtonContentA());
    public static final ComposableLambda commonLambdaB = ComposableLambdaKt.composableLambdaInstance(-158645743, false, ComposableLambdasKt.getTimePickerTextButtonContentB());
}
