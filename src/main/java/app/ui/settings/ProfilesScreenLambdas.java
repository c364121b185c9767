/*
 * Four shared composable-lambda singletons for the about section. Three wrap SettingsComposables
 * fields and one wraps AboutVersionContent.instance, each under its own fixed key with tracking
 * turned off.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfilesScreenLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(562220288, false, SettingsComposables.aboutHeaderItem);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1173784871, false, SettingsComposables.aboutVersionItem);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1758552890, false, AboutVersionContent.instance);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1002945414, false, SettingsComposables.aboutSectionItem);
}
