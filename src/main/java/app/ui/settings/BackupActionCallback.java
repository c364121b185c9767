/*
 * No-argument callback whose mode chooses one of four actions on a ParentSettingsViewModel. Modes
 * 0 to 2 first hide the dialog flag, then call resetEverything, a guarded forgetAccount, or
 * returnToParentMode. Any other mode updates uiState first and hides the dialog afterwards. State
 * changes go through compare-and-set loops on uiState, so a concurrent change between read and
 * write causes a retry instead of being lost.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BackupActionCallback implements Function0<Unit> {
   public final int mode;
   public final ParentSettingsViewModel viewModel;
   public final MutableState dialogVisible;

   public BackupActionCallback(ParentSettingsViewModel viewModel, MutableState dialogVisible, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
      this.dialogVisible = dialogVisible;
   }

   @Override
   public final Unit invoke() {
      switch(this.mode) {
      case 0: {
         this.dialogVisible.setValue(Boolean.FALSE);
         ParentSettingsViewModel viewModel = this.viewModel;
         viewModel.resetEverything();
         return Unit.INSTANCE;
      }
      case 1: {
         this.dialogVisible.setValue(Boolean.FALSE);
         ParentSettingsViewModel viewModel = this.viewModel;
         MutableStateFlow uiState = viewModel.uiState;
         // When getAccountDeleting() already reports true, this mode only hides the dialog and
         // skips both the state copy and forgetAccount.
         if (!((SettingsUiState)uiState.getValue()).getAccountDeleting()) {
            Object value;
            // Retries until compareAndSet succeeds against the value just read. The copy takes
            // positional arguments with a mask, so their order must follow
            // SettingsUiState.copy$default.
            do {
               value = uiState.getValue();
            } while(!uiState.compareAndSet(value, SettingsUiState.copy$default((SettingsUiState)value, null, false, null, false, null, false, null, true, false, false, 639)));

            viewModel.forgetAccount();
         }

         return Unit.INSTANCE;
      }
      case 2: {
         this.dialogVisible.setValue(Boolean.FALSE);
         ParentSettingsViewModel viewModel = this.viewModel;
         viewModel.returnToParentMode();
         return Unit.INSTANCE;
      }
      default: {
         ParentSettingsViewModel viewModel = this.viewModel;
         MutableStateFlow uiState;
         Object value;
         // Here the copy is applied before the dialog is hidden, the reverse of the other modes.
         do {
            uiState = viewModel.uiState;
            value = uiState.getValue();
         } while(!uiState.compareAndSet(value, SettingsUiState.copy$default((SettingsUiState)value, null, false, null, false, null, false, null, false, false, false, 1011)));

         this.dialogVisible.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      }
      }
   }
}
