/*
 * Shared ComposableLambda instances for the rules editor, each built once at class load from a
 * fixed key and an existing body, so callers reuse the same objects.
 */
package app.parent;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RulesEditorComposables {
    public static final ComposableLambda rulesEditorLambdaA = ComposableLambdaKt.composableLambdaInstance(-1293979387, false, ComposableLambdasKt.getRulesEditorTextButtonContent());
    public static final ComposableLambda rulesEditorLambdaB = ComposableLambdaKt.composableLambdaInstance(232507124, false, ComposableLambdasKt.getRulesEditorBodySmallLabelA());
    public static final ComposableLambda rulesEditorLambdaC = ComposableLambdaKt.composableLambdaInstance(1542885917, false, ComposableLambdasKt.getRulesEditorBodySmallLabelB());
    /**
     * rulesEditorLambdaD wraps the AddButtonContent singleton rather than a body from a
     * ComposableLambdasKt getter.
     */
    public static final ComposableLambda rulesEditorLambdaD = ComposableLambdaKt.composableLambdaInstance(-69982802, false, AddButtonContent.instance);
    public static final ComposableLambda rulesEditorLambdaE = ComposableLambdaKt.composableLambdaInstance(584328850, false, ComposableLambdasKt.getRulesEditorOutlinedButtonContentA());
    public static final ComposableLambda rulesEditorLambdaF = ComposableLambdaKt.composableLambdaInstance(343527049, false, ComposableLambdasKt.getRulesEditorOutlinedButtonContentB());
    /**
     * Uses the same key that DeleteIconLambda passes to traceEventStart, so the wrapper and its
     * trace event line up.
     */
    public static final ComposableLambda deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(1977785390, false, DeleteIconLambda.instance);
}
