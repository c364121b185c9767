/*
 * Two shared composable-lambda singletons for the account section. One wraps
 * SettingsComposables.accountTitleItem and the other wraps LogoutButtonContent.instance, each
 * under a fixed key.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileSettingsLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1665325285, false, SettingsComposables.accountTitleItem);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1753982393, false, LogoutButtonContent.instance);
}
