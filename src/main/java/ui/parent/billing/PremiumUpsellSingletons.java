package ui.parent.billing;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Builds five ComposableLambda wrappers once at class initialization: lambda3 wraps
 * LockIconLambda.INSTANCE, lambda5 wraps PremiumUpsellContent.INSTANCE, and the rest wrap
 * ChipClickHandler or ChipContent lambdas, each under its own constant key with false as the
 * tracked flag.
 */
public abstract class PremiumUpsellSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1476070366, false, ChipClickHandler.settingsLambdaL);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(68344416, false, ChipClickHandler.settingsLambdaM);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-337869852, false, LockIconLambda.INSTANCE);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1041732827, false, ChipContent.lambdaH);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1680853949, false, PremiumUpsellContent.INSTANCE);

}
