/*
 * Keeps one ComposableLambda, created at class load from LauncherScreenLambdas.PROGRESS_CONTENT
 * under key 66012577 with tracking off.
 */
package launcher;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProgressComposables {
    public static final ComposableLambda progressContent;

    static {
        progressContent = ComposableLambdaKt.composableLambdaInstance(66012577, false, LauncherScreenLambdas.PROGRESS_CONTENT);
    }
}
