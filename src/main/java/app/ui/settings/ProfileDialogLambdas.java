/*
 * Holds five shared composable-lambda singletons, each wrapping one SettingsComposables appearance
 * item under its own fixed key with tracking turned off. Every use of a field shares that one
 * wrapper. Each wrapper is created once, when this class initializes.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileDialogLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(688027320, false, SettingsComposables.appearanceTitleItem);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1967704048, false, SettingsComposables.appearanceSectionItem);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1950416498, false, SettingsComposables.appearanceSection3Item);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1933128948, false, SettingsComposables.appearanceSection4Item);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1915841398, false, SettingsComposables.appearanceSection5Item);
}
