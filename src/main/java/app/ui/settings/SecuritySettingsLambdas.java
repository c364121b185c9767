/*
 * Ten ComposableLambda wrappers built once in the static initializer, from ComposableLambda2
 * functions 10 to 17, the PasswordIconLambda singleton and one SettingsComponentsKt field. Each
 * wrapper gets a distinct integer key and false for tracking; as final statics they are shared by
 * every composition that reads them.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SecuritySettingsLambdas {
    public static final ComposableLambda securityHeaderLambda;
    public static final ComposableLambda passwordIconLambda;
    public static final ComposableLambda securityToggleLambda;
    public static final ComposableLambda securityDialogLambda;
    public static final ComposableLambda securityFieldLambda;
    public static final ComposableLambda securityActionLambda;
    public static final ComposableLambda securityNoteLambda;
    public static final ComposableLambda securityRowLambda;
    public static final ComposableLambda securityFooterLambda;
    public static final ComposableLambda securityLabelLambda;

    static {
        securityHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1164329344, false, ComposableLambda2.lambda10);
        // The key 294227680 is the same one PasswordIconLambda passes to traceEventStart.
        passwordIconLambda = ComposableLambdaKt.composableLambdaInstance(294227680, false, PasswordIconLambda.INSTANCE);
        // From here to the footer entry, ComposableLambda2 functions 11 through 17 are wrapped in
        // order.
        securityToggleLambda = ComposableLambdaKt.composableLambdaInstance(2104060856, false, ComposableLambda2.lambda11);
        securityDialogLambda = ComposableLambdaKt.composableLambdaInstance(1039093625, false, ComposableLambda2.lambda12);
        securityFieldLambda = ComposableLambdaKt.composableLambdaInstance(-25873606, false, ComposableLambda2.lambda13);
        securityActionLambda = ComposableLambdaKt.composableLambdaInstance(-1724020255, false, ComposableLambda2.lambda14);
        securityNoteLambda = ComposableLambdaKt.composableLambdaInstance(229915875, false, ComposableLambda2.lambda15);
        securityRowLambda = ComposableLambdaKt.composableLambdaInstance(-230561581, false, ComposableLambda2.lambda16);
        securityFooterLambda = ComposableLambdaKt.composableLambdaInstance(-2125939100, false, ComposableLambda2.lambda17);
        // Only entry taken from SettingsComponentsKt; reading it initializes that class if it has
        // not been already.
        securityLabelLambda = ComposableLambdaKt.composableLambdaInstance(2116372031, false, SettingsComponentsKt.securityLabelLambda);
    }
}
