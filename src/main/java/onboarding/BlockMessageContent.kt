/*
 * Renders a full-width outlined button whose click handler is a DeferredAction built from the code
 * 7, the view model and the context, with the shared screen button content as its label.
 */
package onboarding

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dispatch.DeferredAction

class BlockMessageContent
  (val viewModel: OnboardingViewModel,
  val context: Context,
) : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
    // remember is keyed on viewModel and context, so the handler is rebuilt only when one of them
    // changes.
    OutlinedButton(
      onClick = remember(viewModel, context) { DeferredAction(7, viewModel, context) },
      modifier = Modifier.fillMaxWidth(),
      content = AppScaffoldBody.screenButtonContent,
    )
  }
}
