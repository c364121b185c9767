/*
 * Four ComposableLambda wrappers built once, in the static initializer on first use of the class,
 * around functions from ComposableLambda2 and SettingsComponentsKt. Each gets its own integer key
 * and false for tracking, and the final fields let every caller share the same wrapper.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {
    public static final ComposableLambda dialogTitleLambda;
    public static final ComposableLambda dialogTextLambda;
    public static final ComposableLambda dialogButtonLambda;
    public static final ComposableLambda dialogIconLambda;

    static {
        // The four keys in this block all differ, so the wrappers do not share a key.
        dialogTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1469587462, false, ComposableLambda2.lambda18);
        dialogTextLambda = ComposableLambdaKt.composableLambdaInstance(-516721257, false, SettingsComponentsKt.dialogTextLambda);
        dialogButtonLambda = ComposableLambdaKt.composableLambdaInstance(-290472552, false, SettingsComponentsKt.dialogButtonLambda);
        dialogIconLambda = ComposableLambdaKt.composableLambdaInstance(1030350114, false, ComposableLambda2.lambda19);
    }
}
