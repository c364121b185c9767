/*
 * Click callback for backup buttons that opens a document picker only when the current
 * BackupUiState allows it. Mode 0 launches with a suggested file name; any other mode launches
 * with a list of accepted MIME types. When not allowed, the launcher is not called and locked is
 * set to true on the view model's mutable state through a compare-and-set loop.
 */
package app.ui.settings;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BackupLauncherCallback implements Function0<Unit> {
   public final int mode;
   public final ManagedActivityResultLauncher launcher;
   public final ProfilesViewModel viewModel;
   public final State uiState;

   public BackupLauncherCallback(ManagedActivityResultLauncher launcher, ProfilesViewModel viewModel, State uiState, int mode) {
      this.mode = mode;
      this.launcher = launcher;
      this.viewModel = viewModel;
      this.uiState = uiState;
   }

   @Override
   public final Unit invoke() {
      // Mode 0 launches the export picker, any other mode the import picker.
      switch(this.mode) {
      case 0:
         // allowed is read from the Compose State snapshot, while the update below writes to the
         // view model's MutableStateFlow.
         if (((BackupUiState)this.uiState.getValue()).allowed) {
            this.launcher.launch("hooshyarak-backup.json");
         } else {
            ProfilesViewModel viewModel = this.viewModel;
            MutableStateFlow state;
            Object value;
            // Mask 7 keeps busy, result and allowed from the current value and takes locked from
            // the argument, so only locked changes, for example from false to true.
            do {
               state = viewModel.mutableUiState;
               value = state.getValue();
            } while(!state.compareAndSet(value, BackupUiState.copy$default((BackupUiState)value, false, null, false, true, 7)));
         }

         return Unit.INSTANCE;
      default:
         if (((BackupUiState)this.uiState.getValue()).allowed) {
            // The array admits JSON files and generic binary streams.
            String[] mimeTypes = new String[]{"application/json", "application/octet-stream"};
            this.launcher.launch(mimeTypes);
         } else {
            ProfilesViewModel viewModel = this.viewModel;
            MutableStateFlow state;
            Object value;
            do {
               state = viewModel.mutableUiState;
               value = state.getValue();
            } while(!state.compareAndSet(value, BackupUiState.copy$default((BackupUiState)value, false, null, false, true, 7)));
         }

         return Unit.INSTANCE;
      }
   }
}
