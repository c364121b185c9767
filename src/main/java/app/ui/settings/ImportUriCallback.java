package app.ui.settings;

import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

/**
 * Picker result handler. A null uri does nothing.
 */
public final class ImportUriCallback implements Y1.c_2 {
   public final int mode;
   public final ProfilesViewModel viewModel;

   public ImportUriCallback(ProfilesViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg) {
      // Mode 0 starts ExportBackupJob and any other mode starts ImportBackupJob.
      Uri uri = (Uri)arg;
      // Mode 0 exports to the picked document, any other mode imports from it.
      switch(this.mode) {
      case 0:
         if (uri != null) {
            ProfilesViewModel viewModel = this.viewModel;
            n2.e0_2 uiState = viewModel.mutableUiState;
            // When backups are not allowed, no job starts. Mask 7 keeps busy, result and allowed
            // and only sets locked to true.
            if (!((BackupUiState)uiState.getValue()).allowed) {
               Object value;
               // Compare-and-set retry: repeats until no other update slipped in between the read
               // and the write.
               do {
                  value = uiState.getValue();
               } while(!uiState.i(value, BackupUiState.copy$default((BackupUiState)value, false, null, false, true, 7)));
            } else {
               // The job runs in the view model's scope, so it is cancelled when that view model
               // is cleared.
               app.jobs.D.x(ViewModelKt.getViewModelScope(viewModel), null, null, new ExportBackupJob(viewModel, uri, null), 3);
            }
         }

         return L1.B_2.a;
      default:
         if (uri != null) {
            ProfilesViewModel viewModel = this.viewModel;
            n2.e0_2 uiState = viewModel.mutableUiState;
            if (!((BackupUiState)uiState.getValue()).allowed) {
               Object value;
               do {
                  value = uiState.getValue();
               } while(!uiState.i(value, BackupUiState.copy$default((BackupUiState)value, false, null, false, true, 7)));
            } else {
               app.jobs.D.x(ViewModelKt.getViewModelScope(viewModel), null, null, new ImportBackupJob(viewModel, uri, null), 3);
            }
         }

         return L1.B_2.a;
      }
   }
}
