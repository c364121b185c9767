/*
 * Ten shared ComposableLambda wrappers built in the static initializer on first use of the class,
 * around two icon singletons, SettingsComponentsKt function fields and ComposableLambda2
 * functions. Each call passes a distinct key and false for tracking; the fields are final, so
 * every screen that reads one gets the same wrapper.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MiscSettingsLambdas {
    public static final ComposableLambda emptyStateLambda;
    public static final ComposableLambda dialogLambda;
    public static final ComposableLambda switchLambda;
    public static final ComposableLambda toggleLambda;
    public static final ComposableLambda listItemLambda;
    public static final ComposableLambda headerLambda;
    public static final ComposableLambda footerLambda;
    public static final ComposableLambda dividerLambda;
    public static final ComposableLambda iconRowLambda;
    public static final ComposableLambda titleLambda;

    static {
        // Wraps the AddIconLambda singleton; the next line wraps MoreIconLambda, the only two
        // entries built from icon classes rather than from shared function fields.
        emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(835326358, false, AddIconLambda.INSTANCE);
        dialogLambda = ComposableLambdaKt.composableLambdaInstance(-1953755350, false, MoreIconLambda.INSTANCE);
        // Reading a static field of SettingsComponentsKt initializes that class first if it has
        // not been initialized yet, so its fields are assigned before they are wrapped here.
        switchLambda = ComposableLambdaKt.composableLambdaInstance(-181986905, false, SettingsComponentsKt.switchLambda);
        toggleLambda = ComposableLambdaKt.composableLambdaInstance(-703702750, false, SettingsComponentsKt.toggleLambda);
        listItemLambda = ComposableLambdaKt.composableLambdaInstance(1160035147, false, SettingsComponentsKt.listItemLambda);
        // These three entries take ComposableLambda2 functions 7, 8 and 9 in order.
        headerLambda = ComposableLambdaKt.composableLambdaInstance(-1489451876, false, ComposableLambda2.lambda7);
        footerLambda = ComposableLambdaKt.composableLambdaInstance(-996550931, false, ComposableLambda2.lambda8);
        dividerLambda = ComposableLambdaKt.composableLambdaInstance(-2096614181, false, ComposableLambda2.lambda9);
        iconRowLambda = ComposableLambdaKt.composableLambdaInstance(704312983, false, SettingsComponentsKt.iconRowLambda);
        titleLambda = ComposableLambdaKt.composableLambdaInstance(1281534399, false, SettingsComponentsKt.titleLambda);
    }
}
