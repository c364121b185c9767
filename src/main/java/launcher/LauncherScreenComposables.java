/*
 * Builds seven ComposableLambda singletons once, at class load, each wrapping a Function2 instance
 * under a fixed key with tracking disabled. Each field holds the same wrapper for as long as the
 * class is loaded.
 */
package launcher;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LauncherScreenComposables {
    public static final ComposableLambda contentSlot1;
    public static final ComposableLambda contentSlot2;
    public static final ComposableLambda contentSlot3;
    public static final ComposableLambda contentSlot4;
    public static final ComposableLambda contentSlot5;
    public static final ComposableLambda contentSlot6;
    public static final ComposableLambda contentSlot7;

    static {
        contentSlot1 = ComposableLambdaKt.composableLambdaInstance(210052577, false, LauncherScreenLambdas.SCREEN_LAMBDA_1);
        // The keys for slots 2, 6 and 7 equal the trace keys used inside TITLE_TEXT,
        // LockIconComposable and FOOTER_TEXT, so each wrapper and its body report under one key.
        contentSlot2 = ComposableLambdaKt.composableLambdaInstance(762211834, false, LauncherLambdas.TITLE_TEXT);
        contentSlot3 = ComposableLambdaKt.composableLambdaInstance(1229449655, false, LauncherScreenLambdas.SCREEN_LAMBDA_3);
        contentSlot4 = ComposableLambdaKt.composableLambdaInstance(-1465796942, false, LauncherRowContent.instance);
        contentSlot5 = ComposableLambdaKt.composableLambdaInstance(180731084, false, LauncherScreenLambdas.SCREEN_LAMBDA_5);
        contentSlot6 = ComposableLambdaKt.composableLambdaInstance(-2009303930, false, LockIconComposable.INSTANCE);
        contentSlot7 = ComposableLambdaKt.composableLambdaInstance(-1535784987, false, LauncherLambdas.FOOTER_TEXT);
    }
}
