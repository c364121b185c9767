/*
 * Five shared composable-lambda singletons: four wrap SettingsComposables danger-zone fields, and
 * the last wraps ComposableLambda2.lambda0. Each has its own fixed key, tracking turned off and
 * one wrapper built when this class initializes.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileSlotLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(312694056, false, SettingsComposables.dangerZoneItem);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-679721713, false, SettingsComposables.dangerZoneButtonText);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1776197699, false, SettingsComposables.dangerZoneWarningItem);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(2038647162, false, SettingsComposables.dangerZoneNeutralItem);
    /**
     * The wrapped field is read during class initialization, so it must already hold its block by
     * then.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1968052509, false, ComposableLambda2.lambda0);
}
