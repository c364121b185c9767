/*
 * A suspend lambda that stores the ParentMode given at construction under
 * PreferenceModeStore.modeKey in a MutablePreferences. create copies the mode into a new instance
 * bound to the preferences to edit, and invoke runs the body at once, returning Unit.
 */
package app.mode;

import kotlin.Unit;

import androidx.datastore.preferences.core.MutablePreferences;

public final class SetNameAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object settings;
    public final ParentMode mode;

    public SetNameAction(ParentMode parentMode, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.mode = parentMode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        SetNameAction setNameAction = new SetNameAction(this.mode, completion);
        setNameAction.settings = obj;
        return setNameAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ((SetNameAction) obj3).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.settings;
        PreferenceModeStore.getInstance().getClass();
        // Stores the enum's name, so ParentMode.CHILD is written as the string "CHILD".
        preferences.set(PreferenceModeStore.modeKey, this.mode.name());
        return Unit.INSTANCE;
    }
}
