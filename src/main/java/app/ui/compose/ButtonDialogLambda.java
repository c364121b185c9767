/*
 * Holds the arguments for one of two Compose content blocks and renders that block when called
 * with a Composer and a flags int. The constructor chosen sets kind, which decides both what the
 * three Object slots hold and which composable invoke calls. Kind 0 stores a title, a subtitle and
 * an actions lambda and draws AppTopBar. Kind 1 stores three MutableState<String> PIN fields and
 * draws a Material Button whose enabled state is recomputed from those fields on every call.
 */
package app.ui.compose;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.settings.SecuritySettingsLambdas;

/**
 * The block is a Function2 taking (Composer, Integer flags), so Compose can call it as a content
 * slot and run it again on recomposition.
 */
public final class ButtonDialogLambda implements Function2 {
    /**
     * Chosen only by the constructor: 0 for the top-bar form and 1 for the PIN-button form. invoke
     * routes kind 0 to case 0, and every other value to the button branch.
     */
    public final int kind;
    public final Function0 onClick;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * PIN-button form. The three states are read inside invoke, not here, so typing into the
     * fields changes the button's enabled flag on the next recomposition.
     */
    public ButtonDialogLambda(Function0 onClick, MutableState currentPin, MutableState newPin,
            MutableState confirmPin) {
        kind = 1;
        this.onClick = onClick;
        this.first = currentPin;
        this.second = newPin;
        this.third = confirmPin;
    }

    /**
     * Top-bar form. first and second must be Strings and third a Function3, because invoke casts
     * them to those types without checking.
     */
    public ButtonDialogLambda(String title, String subtitle, Function0 onClick, Function3 actions) {
        kind = 0;
        this.first = title;
        this.second = subtitle;
        this.onClick = onClick;
        this.third = actions;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                int i = ((Number) p1).intValue();
                // Skips the whole body only when the low two flag bits equal 2 and the Composer
                // reports it may skip. Any other flag value renders again.
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1209008311, i, -1,
                                "com.example.parentalapp.ui.design.components.AppScaffold.<anonymous> (AppScaffold.kt:66)");
                    }
                    // AppTopBar gets a null modifier and 0 as its changed flags, so the callee
                    // receives no stability hints from this block.
                    String subtitle = (String) this.second;
                    AppScaffoldKt.AppTopBar((String) this.first, null, subtitle, this.onClick, (Function3) this.third,
                            composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                int i = ((Number) p1).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-798932285, i, -1,
                                "com.example.parentalapp.ui.parent.settings.ChangePinDialog.<anonymous> (SecuritySettingsScreen.kt:228)");
                    }
                    // Enabled once the current PIN is filled and both new PIN fields have at least 4 digits.
                    boolean enabled = ((String) ((MutableState) this.first).getValue()).length() > 0
                            && ((String) ((MutableState) this.second).getValue()).length() >= 4
                            && ((String) ((MutableState) this.third).getValue()).length() >= 4;
                    // The button's label comes from a shared composable lambda, so this block
                    // supplies only the click handler and the enabled state.
                    ComposableLambda content = SecuritySettingsLambdas.securityRowLambda;
                    // Worked example: current "1", new "1234", confirm "123" gives a disabled
                    // button because the confirm PIN is only 3 long. Changing confirm to "1234"
                    // enables it.
                    ButtonKt.Button(this.onClick, null, enabled, null, null, null, null, null, null, content, composer,
                            805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
