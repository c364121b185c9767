/*
 * Shows the given message in a snackbar each time the submitted flag of FeedbackUiState turns
 * true.
 */
package app.feedback

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable private fun SnackbarEffect(
  uiState: State<FeedbackUiState>,
  snackbarHostState: SnackbarHostState,
  message: String,
) {
  // Keying on submitted reruns the effect only when that flag changes, so one submission yields
  // one snackbar.
  LaunchedEffect(uiState.value.submitted) {
    if (uiState.value.submitted) snackbarHostState.showSnackbar(message)
  }
}
