/*
 * Eight shared composable-lambda singletons for the backup section, each wrapping one
 * SettingsComposables field under a fixed key with tracking turned off. Every use of a field
 * shares its one wrapper.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileListLambdas {
    /**
     * Each wrapper is created when this class initializes and captures its SettingsComposables
     * field at that moment. A later change to that field would not reach the wrapper.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(658324181, false, SettingsComposables.backupTitleItem);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-682348339, false, SettingsComposables.backupSuccessItem);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1219281034, false, SettingsComposables.backupSuccessNoteItem);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1355308331, false, SettingsComposables.backupErrorItem);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(2121827824, false, SettingsComposables.backupSpacerItem);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-334091588, false, SettingsComposables.backupButtonText);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-400905473, false, SettingsComposables.backupOutlinedButtonText);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(527546702, false, SettingsComposables.backupCaptionItem);
}
