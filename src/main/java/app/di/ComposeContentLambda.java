/*
 * Packs several Compose content lambdas into one Function2 class. The int given at construction
 * picks a branch, and the single captured object is cast to the type that branch needs: activity,
 * snackbar state, theme view model, context, app list entry, time picker state or profile. Every
 * branch has the same restartable shape: skip when Compose reports nothing changed; otherwise wrap
 * the body in optional trace events, remember any callback keyed on the captured instance, and
 * emit the composable. The captured object must match the branch the id selects, or its cast
 * fails.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.dispatch.ReceiverAction;
import app.dispatch.StartupAction;
import app.model2.AppCategory;
import app.model2.Profile;
import app.parent.AppListEntry;
import kotlin.NoWhenBranchMatchedException;
import app.util.CommonUtils;
import launcher.LauncherScreenComposables;
import launcher.LauncherThemeViewModel;
import onboarding.OnboardingScreenKt;

import android.content.Context;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CategoryKt;
import androidx.compose.material.icons.filled.SchoolKt;
import androidx.compose.material.icons.filled.SportsEsportsKt;
import androidx.compose.material3.ButtonKt;
import app.compose.bridge.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import app.compose.bridge.TextKt;
import app.compose.bridge.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dramenia.hooshyarak.MainActivity;

import kotlin.Unit;

/** Composable content lambdas; {@code classId} selects which one runs. */
public final class ComposeContentLambda implements Function2 {
  /**
   * Fixed at construction: 0 to 5 pick the named branches, and any other value falls to the
   * default profile-name branch.
   */
  public final int classId;

  /**
   * Untyped so one class can serve every branch; each branch casts it, and only case 1 checks it
   * for null.
   */
  public final Object captured;

  public ComposeContentLambda(Object captured, int i) {
    classId = i;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    int i = classId;
    Object captured = this.captured;
    switch (i) {
      case 0:
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping,
        // nothing is re-emitted and the earlier output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          // Tracing starts only while a trace is in progress, and each start is paired with
          // traceEventEnd on the same path below.
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                656152786,
                intValue,
                -1,
                "com.dramenia.hooshyarak.MainActivity.onCreate.<anonymous> (MainActivity.kt:63)");
          }
          // The remember lookup runs inside its own replace group, which must be closed before
          // MainRoot is emitted.
          composer.startReplaceGroup(2124609548);
          MainActivity mainActivity = (MainActivity) captured;
          boolean changedInstance = composer.changedInstance(mainActivity);
          Object rememberedValue = composer.rememberedValue();
          // The callback is rebuilt only when the activity instance changed or nothing has been
          // remembered yet, so MainRoot gets the same Function0 across recompositions.
          if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // Names the leavePinToLauncher method of the captured activity, with its JVM
            // descriptor, as a no-argument callback.
            ReceiverAction receiverAction =
                new ReceiverAction(
                    0,
                    mainActivity,
                    MainActivity.class,
                    "leavePinToLauncher",
                    "leavePinToLauncher()V",
                    0,
                    1);
            composer.updateRememberedValue(receiverAction);
            rememberedValue = receiverAction;
          }
          composer.endReplaceGroup();
          // The null second argument is paired with default mask 2, which sets bit 1, so that
          // parameter takes its declared default.
          CommonUtils.MainRoot(
              (Function0) rememberedValue, null, composer, 0, 2);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return Unit.INSTANCE;
      case 1:
        Composer composer2 = (Composer) composerArg;
        int intValue2 = ((Number) changedArg).intValue();
        if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
          composer2.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1412369099,
                intValue2,
                -1,
                "com.dramenia.hooshyarak.ui.design.components.AppScaffold.<anonymous> (AppScaffold.kt:69)");
          }
          SnackbarHostState snackbarHostState = (SnackbarHostState) captured;
          // A null state is allowed: the host is emitted only when a snackbar state was captured,
          // and otherwise the slot stays empty.
          if (snackbarHostState != null) {
            SnackbarHostKt.SnackbarHost(snackbarHostState, null, null, composer2, 0, 6);
          }
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return Unit.INSTANCE;
      case 2:
        Composer composer3 = (Composer) composerArg;
        int intValue3 = ((Number) changedArg).intValue();
        if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
          composer3.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1300542590,
                intValue3,
                -1,
                "com.dramenia.hooshyarak.ui.launcher.LauncherScreen.<anonymous>.<anonymous> (LauncherScreen.kt:245)");
          }
          composer3.startReplaceGroup(1303650438);
          LauncherThemeViewModel launcherThemeViewModel = (LauncherThemeViewModel) captured;
          boolean changedInstance2 = composer3.changedInstance(launcherThemeViewModel);
          Object rememberedValue2 = composer3.rememberedValue();
          // Same remember rule as case 0, keyed on the theme view model, which wraps its
          // clearLockedTheme method.
          if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            ReceiverAction receiverAction2 =
                new ReceiverAction(
                    0,
                    launcherThemeViewModel,
                    LauncherThemeViewModel.class,
                    "clearLockedTheme",
                    "clearLockedTheme()V",
                    0,
                    5);
            composer3.updateRememberedValue(receiverAction2);
            rememberedValue2 = receiverAction2;
          }
          composer3.endReplaceGroup();
          // contentSlot1 is the button content. Default mask 510 sets bits 1 through 8, so all
          // eight arguments between the callback and the content slot take their defaults.
          ButtonKt.TextButton(
              (Function0) rememberedValue2,
              null,
              false,
              null,
              null,
              null,
              null,
              null,
              null,
              LauncherScreenComposables.contentSlot1,
              composer3,
              805306368,
              510);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return Unit.INSTANCE;
      case 3:
        Composer composer4 = (Composer) composerArg;
        int intValue4 = ((Number) changedArg).intValue();
        if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
          composer4.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -1697154840,
                intValue4,
                -1,
                "com.dramenia.hooshyarak.ui.onboarding.OnboardingScreen.<anonymous> (OnboardingScreen.kt:223)");
          }
          composer4.startReplaceGroup(1310210036);
          Context context = (Context) captured;
          boolean changedInstance3 = composer4.changedInstance(context);
          Object rememberedValue3 = composer4.rememberedValue();
          // Keyed on the context instance: a new context yields a new callback, and otherwise the
          // remembered one is reused.
          if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            StartupAction startupAction = new StartupAction(context, 9);
            composer4.updateRememberedValue(startupAction);
            rememberedValue3 = startupAction;
          }
          composer4.endReplaceGroup();
          OnboardingScreenKt.onboardingAction((Function0) rememberedValue3, composer4, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return Unit.INSTANCE;
      case 4:
        Composer composer5 = (Composer) composerArg;
        int intValue5 = ((Number) changedArg).intValue();
        if ((intValue5 & 3) == 2 && composer5.getSkipping()) {
          composer5.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -1728748073,
                intValue5,
                -1,
                "com.dramenia.hooshyarak.ui.parent.AppListRow.<anonymous>.<anonymous> (AppsListScreen.kt:409)");
          }
          AppListEntry appListEntry = (AppListEntry) captured;
          // Maps the category by ordinal: 0 gives a school icon, 1 a sports and games icon, 2 a
          // generic category icon. Any further constant throws NoWhenBranchMatchedException, so a
          // new category needs its own branch here.
          int ordinal = appListEntry.category.ordinal();
          ImageVector icon;
          if (ordinal == 0) {
            icon = SchoolKt.getSchool(Icons.Filled.INSTANCE);
          } else if (ordinal != 1) {
            if (ordinal == 2) {
              icon = CategoryKt.getCategory(Icons.Filled.INSTANCE);
            } else {
              throw new NoWhenBranchMatchedException();
            }
          } else {
            icon = SportsEsportsKt.getSportsEsports(Icons.Filled.INSTANCE);
          }
          // The content description is looked up from a string resource in the current
          // composition.
          String stringResource = StringResources_androidKt.stringResource(2131624016, composer5, 0);
          long tint;
          // Uncategorized entries are tinted onSurfaceVariant and all others primary; each colour
          // read sits in its own replace group, so the two paths keep separate slots.
          if (appListEntry.category == AppCategory.UNCATEGORIZED) {
            composer5.startReplaceGroup(46705541);
            tint = MaterialTheme.INSTANCE.getColorScheme(composer5, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
            composer5.endReplaceGroup();
          } else {
            composer5.startReplaceGroup(46792558);
            tint = MaterialTheme.INSTANCE.getColorScheme(composer5, MaterialTheme.$stable).getPrimary_0d7_KjU();
            composer5.endReplaceGroup();
          }
          // Default mask 4 sets bit 2, so the null third argument takes its default.
          IconKt.Icon_ww6aTOc(icon, stringResource, null, tint, composer5, 0, 4);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return Unit.INSTANCE;
      case 5:
        Composer composer6 = (Composer) composerArg;
        int intValue6 = ((Number) changedArg).intValue();
        if ((intValue6 & 3) == 2 && composer6.getSkipping()) {
          composer6.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1734704843,
                intValue6,
                -1,
                "com.dramenia.hooshyarak.ui.parent.SingleTimePickerDialog.<anonymous> (TimePickerDialog.kt:29)");
          }
          // Default mask 14 sets bits 1 to 3, so the three arguments after the state take their
          // defaults.
          TimePickerKt.TimePicker_mT9BvqQ((TimePickerState) captured, null, null, 0, composer6, 0, 14);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return Unit.INSTANCE;
      default:
        Composer composer7 = (Composer) composerArg;
        int intValue7 = ((Number) changedArg).intValue();
        if ((intValue7 & 3) == 2 && composer7.getSkipping()) {
          composer7.skipToGroupEnd();
        } else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                276507053,
                intValue7,
                -1,
                "com.dramenia.hooshyarak.ui.parent.settings.ProfileEditDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfilesScreen.kt:419)");
          }
          // Only the profile name is supplied; default mask 131070 sets bits 1 through 16, so all
          // sixteen other text parameters take their defaults.
          TextKt.Text__4IGK_g(
              ((Profile) captured).name,
              null,
              0L,
              0L,
              null,
              null,
              null,
              0L,
              null,
              null,
              0L,
              0,
              false,
              0,
              0,
              null,
              null,
              composer7,
              0,
              0,
              131070);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        return Unit.INSTANCE;
    }
  }
}
