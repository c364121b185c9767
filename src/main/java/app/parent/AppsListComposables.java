/*
 * Holds shared ComposableLambda wrappers for the apps list, each built once at class
 * initialization from a fixed integer key and an existing composable body, so every caller that
 * reads a field reuses the same instance.
 */
package app.parent;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AppsListComposables {
    public static final ComposableLambda appsListLambdaA = ComposableLambdaKt.composableLambdaInstance(-53443009, false, CommonLambdas.commonLambdaD);
    /**
     * Wraps SearchIconLambda under the same key that lambda passes to traceEventStart, so the
     * wrapper and its trace event match; closeIconLambda below pairs with CloseIconLambda in the
     * same way.
     */
    public static final ComposableLambda searchIconLambda = ComposableLambdaKt.composableLambdaInstance(1778939201, false, SearchIconLambda.instance);
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1301024070, false, CloseIconLambda.instance);
    /**
     * Fields D to H take their bodies from ComposableLambdasKt getters, which run during this
     * class's static initialization.
     */
    public static final ComposableLambda appsListLambdaD = ComposableLambdaKt.composableLambdaInstance(1417982749, false, ComposableLambdasKt.getAppsListTextButtonContent());
    public static final ComposableLambda appsListLambdaE = ComposableLambdaKt.composableLambdaInstance(1986164174, false, ComposableLambdasKt.getAppsListOutlinedButtonContentA());
    public static final ComposableLambda appsListLambdaF = ComposableLambdaKt.composableLambdaInstance(1329746295, false, ComposableLambdasKt.getAppsListOutlinedButtonContentB());
    public static final ComposableLambda appsListLambdaG = ComposableLambdaKt.composableLambdaInstance(1283268991, false, ComposableLambdasKt.getAppsListOutlinedButtonContentC());
    public static final ComposableLambda appsListLambdaH = ComposableLambdaKt.composableLambdaInstance(178414427, false, ComposableLambdasKt.getAppsListTextButtonCancel());
    public static final ComposableLambda appsListLambdaI = ComposableLambdaKt.composableLambdaInstance(1903369332, false, CommonLambdas.commonLambdaE);
}
