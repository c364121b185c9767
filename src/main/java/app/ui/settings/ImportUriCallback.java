/*
 * Callback that receives the Uri picked for a backup and starts the matching view model job. A
 * null Uri returns with no change. Otherwise, if the view model's state allows it, mode 0 calls
 * launchExport and any other mode calls launchImport; if not, locked is set to true on the mutable
 * state instead.
 */
package app.ui.settings;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImportUriCallback implements Function1<Object, Unit> {
   public final int mode;
   public final ProfilesViewModel viewModel;

   public ImportUriCallback(ProfilesViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Unit invoke(Object arg) {
      // The cast accepts null, so a missing result reaches the null check below rather than
      // failing here.
      Uri uri = (Uri)arg;
      // Mode 0 exports to the picked document, any other mode imports from it.
      switch(this.mode) {
      case 0:
         if (uri != null) {
            ProfilesViewModel viewModel = this.viewModel;
            MutableStateFlow uiState = viewModel.mutableUiState;
            // Unlike BackupLauncherCallback, this reads allowed straight from the view model's
            // MutableStateFlow.
            if (!((BackupUiState)uiState.getValue()).allowed) {
               Object value;
               // Mask 7 copies busy, result and allowed from the current value, so only locked
               // flips to true. The loop retries if another update lands between the read and
               // compareAndSet.
               do {
                  value = uiState.getValue();
               } while(!uiState.compareAndSet(value, BackupUiState.copy$default((BackupUiState)value, false, null, false, true, 7)));
            } else {
               viewModel.launchExport(uri);
            }
         }

         return Unit.INSTANCE;
      default:
         if (uri != null) {
            ProfilesViewModel viewModel = this.viewModel;
            MutableStateFlow uiState = viewModel.mutableUiState;
            if (!((BackupUiState)uiState.getValue()).allowed) {
               Object value;
               do {
                  value = uiState.getValue();
               } while(!uiState.compareAndSet(value, BackupUiState.copy$default((BackupUiState)value, false, null, false, true, 7)));
            } else {
               viewModel.launchImport(uri);
            }
         }

         return Unit.INSTANCE;
      }
   }
}
