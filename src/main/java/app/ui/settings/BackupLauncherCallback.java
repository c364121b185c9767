package app.ui.settings;

import androidx.compose.runtime.State;

/**
 * Opens a picker through the launcher when backups are allowed. Otherwise it only marks the view
 * model's state as locked.
 */
public final class BackupLauncherCallback implements Y1.a_2 {
   public final int mode;
   public final d.j_2 launcher;
   public final ProfilesViewModel viewModel;
   public final State uiState;

   public BackupLauncherCallback(d.j_2 launcher, ProfilesViewModel viewModel, State uiState, int mode) {
      this.mode = mode;
      this.launcher = launcher;
      this.viewModel = viewModel;
      this.uiState = uiState;
   }

   @Override
   public final Object invoke() {
      // Mode 0 launches the export picker, any other mode the import picker.
      switch(this.mode) {
      case 0:
         // Reads the composed State, while the lock update below writes to the view model's own
         // flow.
         if (((BackupUiState)this.uiState.getValue()).allowed) {
            // Mode 0 passes a single suggested file name to the launcher.
            this.launcher.a("hooshyarak-backup.json");
         } else {
            ProfilesViewModel viewModel = this.viewModel;
            n2.e0_2 state;
            Object value;
            do {
               state = viewModel.mutableUiState;
               value = state.getValue();
            } while(!state.i(value, BackupUiState.copy$default((BackupUiState)value, false, null, false, true, 7)));
         }

         return L1.B_2.a;
      default:
         if (((BackupUiState)this.uiState.getValue()).allowed) {
            // Mode 1 and above pass MIME types. Generic binary is also accepted so that a file
            // reported that way can still be picked.
            String[] mimeTypes = new String[]{"application/json", "application/octet-stream"};
            this.launcher.a(mimeTypes);
         } else {
            ProfilesViewModel viewModel = this.viewModel;
            n2.e0_2 state;
            Object value;
            do {
               state = viewModel.mutableUiState;
               value = state.getValue();
            } while(!state.i(value, BackupUiState.copy$default((BackupUiState)value, false, null, false, true, 7)));
         }

         return L1.B_2.a;
      }
   }
}
