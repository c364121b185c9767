/*
 * Supplies composable content that Compose invokes with a Composer and an Integer of changed
 * flags, using three captured objects whose meaning depends on kind. Kind 0 wraps the captured
 * content in MaterialTheme with the captured colour scheme and typography. Any other kind draws a
 * Button whose click handler is stored in the composition and rebuilt only when the view model or
 * device instance changes. Both branches skip their body when the flags and the composer allow it.
 */
package app.theme;

import kotlin.Unit;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;

import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto;

import app.devicefamily.FamilyDevicesLambdas;
import app.devicefamily.FamilyDevicesViewModel;

import launcher.HomeActionLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content lambda with three captured values:
 *
 * <ul>
 *   <li>{@code 0} — {@code ThemedLauncherTheme}'s content: applies
 *       {@code MaterialTheme} with the captured colour scheme, typography
 *       and content.
 *   <li>otherwise — a device button in {@code FamilyDevicesScreen} whose
 *       click handler is remembered per view model and device.
 * </ul>
 */
public final class ThemedComposableLambda implements Function2 {

    /**
     * Only 0 is matched; every other value takes the device-button branch.
     */
    public final int kind;

    /**
     * Holds the colour scheme for kind 0 and the FamilyDevicesViewModel otherwise.
     */
    public final Object first;
    /**
     * Holds the Typography for kind 0 and the FamilyDeviceDto otherwise.
     */
    public final Object second;
    /**
     * Holds the ComposableLambda content for kind 0. Otherwise it holds a MutableState that is
     * handed to the click handler and not read here.
     */
    public final Object third;

    public ThemedComposableLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0 -> {
                Composer $composer = (Composer) p0;
                int $changed = ((Number) p1).intValue();
                // Skips only when the low two bits of the flags are exactly 2 and the composer
                // reports skipping. For example, flags 6 give 6 & 3 = 2, while flags 7 give 3 and
                // so always run the body.
                if ((($changed & 3) == 2) && $composer.getSkipping())
                    $composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(
                                2123857587,
                                $changed,
                                -1,
                                "com.acme.hooshyarak.ui.theme.launcher.ThemedLauncherTheme.<anonymous> (LauncherThemeProvider.kt:50)");
                    MaterialThemeKt.MaterialTheme(
                            (ColorScheme) first,
                            null,
                            (Typography) second,
                            (ComposableLambda) third,
                            $composer,
                            0,
                            2);
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }

            default -> {
                Composer $composer2 = (Composer) p0;
                int $changed2 = ((Number) p1).intValue();
                // Same skip test as the kind 0 branch, applied to this branch's flags.
                if ((($changed2 & 3) == 2) && $composer2.getSkipping())
                    $composer2.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventStart(
                                1922803668,
                                $changed2,
                                -1,
                                "com.acme.hooshyarak.ui.parent.family.FamilyDevicesScreen.<anonymous>.<anonymous> (FamilyDevicesScreen.kt:248)");
                    // startReplaceGroup and endReplaceGroup bracket the remembered click handler;
                    // no path returns between them, so they stay paired.
                    $composer2.startReplaceGroup(-1101203809);
                    FamilyDevicesViewModel vm2 = (FamilyDevicesViewModel) first;
                    FamilyDeviceDto device2 = (FamilyDeviceDto) second;
                    // The non-short-circuit | makes both changedInstance calls run each time, even
                    // when the first already reports a change.
                    boolean invalid2 =
                            $composer2.changedInstance(vm2) | $composer2.changedInstance(device2);
                    Object $composer_fill2 = $composer2.rememberedValue();
                    // A new handler is built and stored when either instance changed or the slot
                    // still holds the Empty marker; otherwise the stored handler is reused.
                    if (invalid2 || $composer_fill2 == Composer.Companion.getEmpty()) {
                        $composer_fill2 =
                                new HomeActionLambda(vm2, device2, (MutableState) third, 6);
                        $composer2.updateRememberedValue($composer_fill2);
                    }
                    Function0 onClick = (Function0) $composer_fill2;
                    $composer2.endReplaceGroup();
                    // Passes the remembered handler as onClick and FamilyDevicesLambdas.lambda06
                    // as the button content; the other parameters are null or false, and the
                    // integer masks are passed as given.
                    ButtonKt.Button(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            FamilyDevicesLambdas.lambda06,
                            $composer2,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress())
                        ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
