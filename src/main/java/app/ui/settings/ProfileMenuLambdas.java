package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Four shared composable-lambda singletons for the behaviour section, each wrapping one
 * SettingsComposables field under its own fixed key. Tracking is turned off, and each wrapper is
 * built once, when the class initializes.
 */
public abstract class ProfileMenuLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(31997756, false, SettingsComposables.behaviourTitleItem);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1333886580, false, SettingsComposables.behaviourSectionItem);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1128698506, false, SettingsComposables.behaviourSection3Item);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(703683704, false, SettingsComposables.behaviourSection4Item);
}
