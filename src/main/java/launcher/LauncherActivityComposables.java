/*
 * Keeps one ComposableLambda, built once at class load from LauncherLambdas.ACTIVITY_CONTENT under
 * key -391839688, the same key that lambda uses for tracing.
 */
package launcher;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LauncherActivityComposables {
    public static final ComposableLambda activityContent;

    static {
        activityContent = ComposableLambdaKt.composableLambdaInstance(-391839688, false, LauncherLambdas.ACTIVITY_CONTENT);
    }
}
