package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.future.SettingsHubScreenKt;
import app.ui.home.AccountViewModel;

/**
 * Restart lambda for SettingsHubScreen. It stores the thirteen callbacks, both view models and the
 * two masks, so the screen can be called again with the same values.
 */
public final class BackupScreenLambda implements Y1.e_2 {
   public final int $$changed;
   public final int $$default;
   public final Y1.a_2 onCancel;
   public final Y1.a_2 onClear;
   public final Y1.a_2 onConfirm;
   public final Y1.a_2 onDismiss;
   public final Y1.a_2 onExport;
   public final Y1.a_2 onImport;
   public final Y1.a_2 onOpen;
   public final Y1.a_2 onPick;
   public final Y1.a_2 onReset;
   public final Y1.a_2 onRestore;
   public final Y1.a_2 onRetry;
   public final Y1.a_2 onSave;
   public final Y1.a_2 onShare;
   public final AccountViewModel navigation;
   public final ParentSettingsViewModel viewModel;

   public BackupScreenLambda(Y1.a_2 onExport, Y1.a_2 onImport, Y1.a_2 onRestore, Y1.a_2 onShare, Y1.a_2 onDismiss, Y1.a_2 onConfirm, Y1.a_2 onCancel, Y1.a_2 onPick, Y1.a_2 onRetry, Y1.a_2 onClear, Y1.a_2 onOpen, Y1.a_2 onSave, Y1.a_2 onReset, ParentSettingsViewModel viewModel, AccountViewModel navigation, int changed, int defaults) {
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
      // $$default goes into the position where SettingsHubScreen takes its second mask. Unlike the
      // first mask, it gets no bit 0.
      int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
      SettingsHubScreenKt.SettingsHubScreen(this.onExport, this.onImport, this.onRestore, this.onShare, this.onDismiss, this.onConfirm, this.onCancel, this.onPick, this.onRetry, this.onClear, this.onOpen, this.onSave, this.onReset, this.viewModel, this.navigation, composer, changed, changed1);
      return L1.B_2.a;
   }
}
