/*
 * Six shared composable-lambda singletons, each wrapping one ComposableLambda2 field under its own
 * fixed key with tracking turned off. Each field is a single wrapper shared by every use. The
 * wrappers are built once, when this class initializes.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileItemLambdas {
    /**
     * The wrapped ComposableLambda2 field is read at that moment, and the wrapper keeps whatever
     * value it saw.
     */
    public static final ComposableLambda modeSwitchButton = ComposableLambdaKt.composableLambdaInstance(2011943248, false, ComposableLambda2.lambda1);
    public static final ComposableLambda poSendPrerequisiteLabel = ComposableLambdaKt.composableLambdaInstance(-519012729, false, ComposableLambda2.lambda2);
    public static final ComposableLambda poPullFotaLabel = ComposableLambdaKt.composableLambdaInstance(-1937938247, false, ComposableLambda2.lambda3);
    public static final ComposableLambda rkpSendPrerequisiteLabel = ComposableLambdaKt.composableLambdaInstance(1059824688, false, ComposableLambda2.lambda4);
    public static final ComposableLambda rkpPullFotaLabel = ComposableLambdaKt.composableLambdaInstance(-507494547, false, ComposableLambda2.lambda5);
    public static final ComposableLambda modeSwitchTextButton = ComposableLambdaKt.composableLambdaInstance(-1059543490, false, ComposableLambda2.lambda6);
}
