/*
 * Holds seven ComposableLambda wrappers built once when the class initializes: five over
 * ChipClickHandler lambdas and two over ChipContent lambdas. Each carries its own constant key,
 * which the composer uses to match the lambda across recompositions, and all pass false as the
 * tracked flag.
 */
package ui.parent.billing;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ListItemCardKt {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1784838311, false, ChipClickHandler.settingsLambdaG);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(600971037, false, ChipClickHandler.settingsLambdaH);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1896975024, false, ChipClickHandler.settingsLambdaI);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-177045778, false, ChipClickHandler.settingsLambdaJ);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-892831288, false, ChipContent.lambdaF);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1156571585, false, ChipContent.lambdaG);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1481305997, false, ChipClickHandler.settingsLambdaK);
}
