/*
 * Captures the thirteen callbacks, the settings view model, the AccountViewModel and two flag
 * words of a SettingsHubScreen call so it can be replayed on a later Composer. invoke ignores the
 * flags it is handed and sets the lowest bit of $$changed. It runs both words through
 * updateChangedFlags and calls SettingsHubScreen with the captured values.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.future.SettingsHubScreenKt;
import app.ui.home.AccountViewModel;

public final class BackupScreenLambda implements Function2 {
   /**
    * Flag word of the original call. invoke ORs in 1 before passing it on, so 8 becomes 9.
    */
   public final int $$changed;
   /**
    * Second flag word, sent through updateChangedFlags without any bit forced.
    */
   public final int $$default;
   /**
    * Fields are declared alphabetically, but the constructor and the replay call use the order
    * onExport, onImport, onRestore, onShare, onDismiss, onConfirm, onCancel, onPick, onRetry,
    * onClear, onOpen, onSave, onReset.
    */
   public final Function0 onCancel;
   public final Function0 onClear;
   public final Function0 onConfirm;
   public final Function0 onDismiss;
   public final Function0 onExport;
   public final Function0 onImport;
   public final Function0 onOpen;
   public final Function0 onPick;
   public final Function0 onReset;
   public final Function0 onRestore;
   public final Function0 onRetry;
   public final Function0 onSave;
   public final Function0 onShare;
   public final AccountViewModel navigation;
   public final ParentSettingsViewModel viewModel;

   public BackupScreenLambda(Function0 onExport, Function0 onImport, Function0 onRestore, Function0 onShare, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, Function0 onPick, Function0 onRetry, Function0 onClear, Function0 onOpen, Function0 onSave, Function0 onReset, ParentSettingsViewModel viewModel, AccountViewModel navigation, int changed, int defaults) {
      this.onExport = onExport;
      this.onImport = onImport;
      this.onRestore = onRestore;
      this.onShare = onShare;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
      this.onPick = onPick;
      this.onRetry = onRetry;
      this.onClear = onClear;
      this.onOpen = onOpen;
      this.onSave = onSave;
      this.onReset = onReset;
      this.viewModel = viewModel;
      this.navigation = navigation;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
      // Argument positions must match SettingsHubScreen's parameters one for one. All thirteen
      // callbacks share the type Function0, so a swapped pair would still compile but wire up the
      // wrong action.
      SettingsHubScreenKt.SettingsHubScreen(this.onExport, this.onImport, this.onRestore, this.onShare, this.onDismiss, this.onConfirm, this.onCancel, this.onPick, this.onRetry, this.onClear, this.onOpen, this.onSave, this.onReset, this.viewModel, this.navigation, composer, changed, changed1);
      return Unit.INSTANCE;
   }
}
