/*
 * Restart block for three composables that each take a String, a loosely typed target, a detail
 * value, an int and a lambda. kind, fixed by the constructor, decides what each slot holds and
 * whether the int fields carry the changed mask, the defaults mask or a plain argument. invoke
 * calls sectionHeader, showThemePicker or pinField with the values cast back.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.settings.SecuritySettingsScreenKt;
import launcher.LauncherThemePickerSheetKt;

/**
 * The number and flags fields change meaning with kind, so only the matching case in invoke may
 * read them.
 */
public final class SectionLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Object target;
    public final Object detail;
    /**
     * In kind 0 this is the changed mask. In kind 1 it is showThemePicker's int argument, and in
     * kind 2 pinField's.
     */
    public final int number;
    public final Function callback;
    /**
     * The changed mask in kinds 1 and 2, and the defaults mask in kind 0.
     */
    public final int flags;

    /**
     * Kind 2 form for pinField. The int argument goes to number and changed to flags.
     */
    public SectionLambda(String text, Function1 onValueChange, String detail, int number, Function0 callback,
            int changed) {
        kind = 2;
        this.text = text;
        this.target = onValueChange;
        this.detail = detail;
        this.number = number;
        this.callback = callback;
        this.flags = changed;
    }

    /**
     * Kind 0 form for sectionHeader, the one form with a defaults mask. changed goes to number and
     * defaults to flags.
     */
    public SectionLambda(String text, Modifier modifier, String detail, Function3 action, int changed, int defaults) {
        kind = 0;
        this.text = text;
        this.target = modifier;
        this.detail = detail;
        this.callback = action;
        this.number = changed;
        this.flags = defaults;
    }

    /**
     * Kind 1 form for showThemePicker. The item list sits in the detail slot and the selection
     * callback in target.
     */
    public SectionLambda(List items, String text, int number, Function1 onSelect, Function0 callback, int changed) {
        kind = 1;
        this.detail = items;
        this.text = text;
        this.number = number;
        this.target = onSelect;
        this.callback = callback;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        // 0 goes to sectionHeader and 1 to showThemePicker. All other values reach pinField.
        switch (this.kind) {
            case 0: {
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Here number holds the changed flags and flags the defaults mask.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                int i = this.flags;
                SettingsComponents.sectionHeader(this.text, (Modifier) this.target, (String) this.detail,
                        (Function3) this.callback, composer, updateChangedFlags, i);
                return Unit.INSTANCE;
            }
            case 1: {
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Kinds 1 and 2 keep the changed mask in flags, so they set the low bit on flags
                // instead of number.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LauncherThemePickerSheetKt.showThemePicker((List) this.detail, this.text, this.number,
                        (Function1) this.target, (Function0) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int i = this.number;
                // The int from number is passed as pinField's own argument, between the detail
                // string and the callback, and not as a mask.
                SecuritySettingsScreenKt.pinField(this.text, (Function1) this.target, (String) this.detail, i,
                        (Function0) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
