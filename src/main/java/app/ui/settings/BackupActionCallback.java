package app.ui.settings;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

/**
 * Dialog action handler. Modes 0 to 2 hide the dialog and then start work in the view model's
 * scope. Any other mode updates the state first and then hides the dialog.
 */
public final class BackupActionCallback implements Y1.a_2 {
   public final int mode;
   public final ParentSettingsViewModel viewModel;
   public final MutableState dialogVisible;

   public BackupActionCallback(ParentSettingsViewModel viewModel, MutableState dialogVisible, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
      this.dialogVisible = dialogVisible;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0: {
         this.dialogVisible.setValue(Boolean.FALSE);
         ParentSettingsViewModel viewModel = this.viewModel;
         app.jobs.D.x(ViewModelKt.getViewModelScope(viewModel), null, null, new RefreshStateContinuation(viewModel, null), 3);
         return L1.B_2.a;
      }
      case 1: {
         this.dialogVisible.setValue(Boolean.FALSE);
         ParentSettingsViewModel viewModel = this.viewModel;
         n2.e0_2 uiState = viewModel.uiState;
         // Does nothing while accountDeleting is already true, so repeated taps start only one
         // job.
         if (!((SettingsUiState)uiState.getValue()).accountDeleting) {
            Object value;
            do {
               value = uiState.getValue();
            } while(!uiState.i(value, SettingsUiState.copy$default((SettingsUiState)value, null, false, null, false, null, false, null, true, false, false, 639)));

            app.jobs.D.x(ViewModelKt.getViewModelScope(viewModel), null, null, new RefreshPolicyJob(viewModel, null), 3);
         }

         return L1.B_2.a;
      }
      case 2: {
         this.dialogVisible.setValue(Boolean.FALSE);
         ParentSettingsViewModel viewModel = this.viewModel;
         app.jobs.D.x(ViewModelKt.getViewModelScope(viewModel), null, null, new SyncRulesContinuation(viewModel, null), 3);
         return L1.B_2.a;
      }
      default: {
         ParentSettingsViewModel viewModel = this.viewModel;
         n2.e0_2 uiState;
         Object value;
         do {
            uiState = viewModel.uiState;
            value = uiState.getValue();
         } while(!uiState.i(value, SettingsUiState.copy$default((SettingsUiState)value, null, false, null, false, null, false, null, false, false, false, 1011)));

         this.dialogVisible.setValue(Boolean.FALSE);
         return L1.B_2.a;
      }
      }
   }
}
