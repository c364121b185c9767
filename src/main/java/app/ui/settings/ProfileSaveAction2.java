/*
 * Save action that reads six Compose states when it is invoked, passes them to the six-argument
 * save callback and then runs the completion callback. The values are read at invoke time rather
 * than at construction, so the latest entries are saved even when one instance is reused across
 * recompositions.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;

public final class ProfileSaveAction2 implements Function0 {
    public final Function6 onSave;
    public final Function0 onDone;
    public final MutableState nameState;
    public final MutableState emailState;
    public final MutableState phoneState;
    public final MutableState addressState;
    public final MutableState noteState;
    public final MutableState limitState;

    /**
     * The first parameter becomes onDone and the second onSave. The six states follow in the order
     * name, email, phone, address, note and limit.
     */
    public ProfileSaveAction2(Function0 nodeFactory, Function6 function6, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.onSave = function6;
        this.onDone = nodeFactory;
        this.nameState = mutableState;
        this.emailState = mutableState2;
        this.phoneState = mutableState3;
        this.addressState = mutableState4;
        this.noteState = mutableState5;
        this.limitState = mutableState6;
    }

    @Override
    public final Object invoke() {
        Function6 function6 = this.onSave;
        // The five text states are cast to String and limitState to Long. A value of another type
        // throws ClassCastException here, while null passes through.
        String str = (String) this.nameState.getValue();
        String str2 = (String) this.emailState.getValue();
        String str3 = (String) this.phoneState.getValue();
        String str4 = (String) this.addressState.getValue();
        String str5 = (String) this.noteState.getValue();
        Long l = (Long) this.limitState.getValue();
        // onDone runs only after onSave returns normally; if onSave throws, onDone is skipped.
        function6.invoke(str, str2, str3, str4, str5, l);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
