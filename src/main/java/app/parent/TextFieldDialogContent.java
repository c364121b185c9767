/*
 * Records the arguments of one of two dialog composables so the call can be replayed later,
 * choosing serverUrlDialog or joinFamilyCard by variant. The constructor that runs sets the
 * variant, and the two constructors differ only in the order of their lambda parameters.
 */
package app.parent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.devicefamily.FamilyDevicesScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldDialogContent implements Function2 {
    // 0: server URL dialog, otherwise the family devices dialog
    public final int variant;
    public final String text;
    public final Function0 onConfirm;
    public final Function1 onTextChange;
    public final int flags;

    /**
     * Passing Function0 before Function1 selects variant 0; swapping the two argument types
     * selects variant 1.
     */
    public TextFieldDialogContent(String text, Function0 onConfirm, Function1 onTextChange, int flags) {
        this.variant = 0;
        this.text = text;
        this.onConfirm = onConfirm;
        this.onTextChange = onTextChange;
        this.flags = flags;
    }

    public TextFieldDialogContent(String text, Function1 onTextChange, Function0 onConfirm, int flags) {
        this.variant = 1;
        this.text = text;
        this.onTextChange = onTextChange;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The incoming int is ignored. The stored flags, with their lowest bit set, go
                // through updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String str = this.text;
                EditorsCommonKt.serverUrlDialog(updateChangedFlags, this.onConfirm, this.onTextChange, composer, str);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String str2 = this.text;
                Function1 function1 = this.onTextChange;
                // joinFamilyCard receives its arguments in the same order as serverUrlDialog:
                // flags, confirm action, text callback, composer, text.
                FamilyDevicesScreenKt.joinFamilyCard(updateChangedFlags2, this.onConfirm, function1, composer, str2);
                return Unit.INSTANCE;
        }
    }
}
