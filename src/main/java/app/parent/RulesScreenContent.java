/*
 * Two-argument callback that takes a Composer and an int and ignores the int. It calls
 * CommonUtils.SingleTimePickerDialog again with the title, resource ids, onDismiss, onChange and
 * defaultMask it captured, so Compose can rerun that dialog with the same inputs.
 */
package app.parent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.util.CommonUtils;

public final class RulesScreenContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final int titleResId;
    public final int bodyResId;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onChange;
    public final int changed;
    public final int defaultMask;

    public RulesScreenContent(String str, int titleResId, int bodyResId, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 fun, int i, int i2) {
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
        // The captured changed flags get their lowest bit set before passing through
        // updateChangedFlags; defaultMask is passed through unchanged.
        CommonUtils.SingleTimePickerDialog(this.title, this.titleResId, this.bodyResId, this.onDismiss, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
        return kotlin.Unit.INSTANCE;
    }
}
