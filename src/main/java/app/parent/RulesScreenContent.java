package app.parent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.util.CommonUtils;

/**
 * Shows SingleTimePickerDialog with the arguments captured at construction.
 */
public final class RulesScreenContent implements Y1.e_2 {
    public final String title;
    public final int titleResId;
    public final int bodyResId;
    public final Y1.a_2 onDismiss;
    public final Y1.c_2 onChange;
    public final int changed;
    public final int defaultMask;

    public RulesScreenContent(String str, int titleResId, int bodyResId, Y1.a_2 onDismiss, Y1.c_2 fun, int i, int i2) {
        this.title = str;
        this.titleResId = titleResId;
        this.bodyResId = bodyResId;
        this.onDismiss = onDismiss;
        this.onChange = fun;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 into changed before updateChangedFlags makes this call recompose instead of
        // being skipped.
        CommonUtils.SingleTimePickerDialog(this.title, this.titleResId, this.bodyResId, this.onDismiss, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
        return L1.B_2.a;
    }
}
