/*
 * Draws the action button of a dialog as a Compose function taking the Composer and the changed
 * flags, with the variant fixed by the index given at construction. invoke has fourteen branches,
 * cases 0 to 12 and a default, and all follow one pattern: cast the two arguments, skip when
 * nothing changed and the composer allows it, otherwise open an optional trace section, pass the
 * stored onClick and a static content lambda from another class to a Material 3 button, and close
 * the trace section. Only case 10 draws a filled Button; every other branch draws a TextButton.
 */
package app.ui.compose;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.parent.AppsListComposables;
import app.parent.ButtonComposables;
import app.parent.CommonComposables;
import app.devicefamily.FamilyDevicesLambdas;
import app.ui.settings.MiscSettingsLambdas;
import app.ui.settings.ProfileItemLambdas;
import app.ui.settings.SecuritySettingsLambdas;
import launcher.LauncherScreenComposables;
import ui.parent.billing.PremiumUpsellLambdas;
import ui.parent.overrides.OverridesLambdas;

// Action button of a dialog; index selects which dialog's button is drawn.
public final class DialogButtonLambda implements kotlin.jvm.functions.Function2 {
        /**
         * Chooses the branch in invoke: 0 to 12 each select their own case, and any other value,
         * negative ones included, falls to the default branch. Being final, the choice never
         * changes for an instance.
         */
        public final int index;
        /**
         * Handed unchanged to the button as its click handler in every branch; this class never
         * calls it itself.
         */
        public final kotlin.jvm.functions.Function0 onClick;

        /**
         * Neither argument is checked, so an index outside 0 to 12 is accepted and later draws the
         * default button.
         */
        public DialogButtonLambda(int index, kotlin.jvm.functions.Function0 onClick) {
            this.index = index;
            this.onClick = onClick;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            switch (this.index) {
                case 0: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    // The body is left out only when the low two bits of changed equal 2 and
                    // composer.getSkipping() is true. For example, changed 6 gives 6 & 3 = 2, so a
                    // skipping composer skips; changed 7 gives 3, and the button is drawn even if
                    // the composer could skip.
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        // Moves the composer past this group, so what the previous composition
                        // emitted for the button stays in place instead of being removed.
                        composer.skipToGroupEnd();
                    } else {
                        // The trace calls run only while a trace is being recorded. The integer
                        // key and label passed are constants of this branch and affect nothing but
                        // the trace.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-769402687, changed, -1, "com.example.guard.ui.design.components.MinueInputDialog.<anonymous> (DurationStepper.kt:197)");
                        }
                        // What the button shows lives in this static lambda in another class, so
                        // changing the label means changing that field, not this one.
                        ComposableLambda lambda = EducationBannerUpdate.inputDialogButton;
                        // Only onClick, the content lambda and the composer differ between
                        // branches. The nulls, the false and the two trailing integer constants
                        // are the same in all fourteen, so any change to this argument list must
                        // be copied to every branch.
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        // Guarded by the same check as traceEventStart, so start and end are
                        // issued as a pair; dropping one guard unbalances the trace.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // Both the skipped and the drawn path reach this return, because Function2
                    // must yield an Object.
                    return kotlin.Unit.INSTANCE;
                }
                // Same steps as case 0; only the trace constants and the content lambda, taken
                // from LauncherScreenComposables, differ.
                case 1: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(865106537, changed, -1, "com.example.guard.ui.launcher.BlockDialog.<anonymous> (LauncherScreen.kt:436)");
                        }
                        ComposableLambda lambda = LauncherScreenComposables.blockDialogButton;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Draws a TextButton with content from AppsListComposables; skip and trace
                // handling match case 0.
                case 2: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1082148600, changed, -1, "com.example.guard.ui.parent.CategoryDialog.<anonymous> (AppsListScreen.kt:358)");
                        }
                        ComposableLambda lambda = AppsListComposables.categoryDialogButton;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Content from ButtonComposables; otherwise identical to case 0.
                case 3: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1068833035, changed, -1, "com.example.guard.ui.parent.ServerUrlDialog.<anonymous> (EditorsCommon.kt:146)");
                        }
                        ComposableLambda lambda = ButtonComposables.serverUrlDialogButton;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Content from CommonComposables; otherwise identical to case 0.
                case 4: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1106795986, changed, -1, "com.example.guard.ui.parent.SingleTimePickerDialog.<anonymous> (TimePickerDialog.kt:36)");
                        }
                        ComposableLambda lambda = CommonComposables.timePickerDialogButton;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Content from PremiumUpsellLambdas; otherwise identical to case 0.
                case 5: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(365993123, changed, -1, "com.example.guard.ui.parent.billing.PremiumRequiredDialog.<anonymous> (PremiumUpsell.kt:196)");
                        }
                        ComposableLambda lambda = PremiumUpsellLambdas.upsellLambda;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Cases 6, 7 and 8 all take their content from FamilyDevicesLambdas, each from a
                // different field, so three buttons of that class share this one type.
                case 6: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1205531296, changed, -1, "com.example.guard.ui.parent.family.ActiveProfileDialog.<anonymous> (FamilyDevicesScreen.kt:822)");
                        }
                        ComposableLambda lambda = FamilyDevicesLambdas.activeProfileDialogButton;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Second of the three FamilyDevicesLambdas cases, using its profiles dialog field.
                case 7: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1488256041, changed, -1, "com.example.guard.ui.parent.family.ProfilesDialog.<anonymous> (FamilyDevicesScreen.kt:862)");
                        }
                        ComposableLambda lambda = FamilyDevicesLambdas.profilesDialogButton;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Third FamilyDevicesLambdas case, using its schedule dialog field.
                case 8: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1897710309, changed, -1, "com.example.guard.ui.parent.family.ScheduleDialog.<anonymous> (FamilyDevicesScreen.kt:960)");
                        }
                        ComposableLambda lambda = FamilyDevicesLambdas.scheduleDialogButton;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Content from OverridesLambdas; otherwise identical to case 0.
                case 9: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1785920153, changed, -1, "com.example.guard.ui.parent.overrides.AppPickerDialog.<anonymous> (OverridesScreen.kt:361)");
                        }
                        ComposableLambda lambda = OverridesLambdas.appPickerLambda;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Cases 10 and 11 both take content from ProfileItemLambdas. Case 10 draws it as a
                // filled Button and case 11 as a TextButton, so index 10 and index 11 give a
                // filled and a plain button.
                case 10: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-763738787, changed, -1, "com.example.guard.ui.parent.settings.ModeSwitchDialog.<anonymous> (DeviceModeSection.kt:136)");
                        }
                        ComposableLambda lambda = ProfileItemLambdas.modeSwitchButton;
                        // ButtonKt.Button instead of TextButton, the only such call in this class.
                        // It takes the same argument pattern, so its trailing constants match
                        // those of the TextButton calls.
                        ButtonKt.Button(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Text counterpart of case 10, using the ProfileItemLambdas text button field.
                case 11: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1335999643, changed, -1, "com.example.guard.ui.parent.settings.ModeSwitchDialog.<anonymous> (DeviceModeSection.kt:139)");
                        }
                        ComposableLambda lambda = ProfileItemLambdas.modeSwitchTextButton;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Content from MiscSettingsLambdas; otherwise identical to case 0.
                case 12: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-217595190, changed, -1, "com.example.guard.ui.parent.settings.ProfileEditDialog.<anonymous> (ProfilesScreen.kt:438)");
                        }
                        ComposableLambda lambda = MiscSettingsLambdas.footerLambda;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Reached for index 13 and for every value outside 0 to 12, such as -1 or 99, so
                // an unexpected index still draws the SecuritySettingsLambdas button rather than
                // throwing.
                default: {
                    Composer composer = (Composer) p1;
                    int changed = ((Number) p2).intValue();
                    if (((changed & 3) == 2 && composer.getSkipping())) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1488763775, changed, -1, "com.example.guard.ui.parent.settings.ChangePinDialog.<anonymous> (SecuritySettingsScreen.kt:236)");
                        }
                        ComposableLambda lambda = SecuritySettingsLambdas.securityFooterLambda;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, lambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
        }
    }
