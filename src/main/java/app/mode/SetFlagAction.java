/*
 * A suspend lambda that writes the boolean given at construction under
 * PreferenceModeStore.needsWizardKey in a MutablePreferences. create copies that boolean into a
 * new instance along with the preferences to edit, and invoke runs the body at once with Unit as
 * the resume value.
 */
package app.mode;

import kotlin.Unit;

import androidx.datastore.preferences.core.MutablePreferences;

public final class SetFlagAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object settings;
    public final boolean value;

    public SetFlagAction(boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.value = z;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        SetFlagAction setFlagAction = new SetFlagAction(this.value, completion);
        setFlagAction.settings = obj;
        return setFlagAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ((SetFlagAction) obj3).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.settings;
        PreferenceModeStore.getInstance().getClass();
        // For example, an action built with true stores true on every run. No other key is
        // changed.
        preferences.set(PreferenceModeStore.needsWizardKey, this.value);
        return Unit.INSTANCE;
    }
}
