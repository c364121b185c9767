package ui.parent.remote

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dramenia.hooshyarak.R

/** Bodies of the family home's shared composable lambdas (ParentLambdas): button labels. */
object GridItemCallback {
    @JvmField val lambdaPauseLimits: @Composable () -> Unit = { Text(stringResource(R.string.family_pause_limits)) }
    @JvmField val lambdaSettingsRow: @Composable () -> Unit = { Text(stringResource(R.string.family_done)) }
    @JvmField val lambdaConfirmButton: @Composable () -> Unit = { Text(stringResource(R.string.family_pair)) }
    @JvmField val lambdaCancelButton: @Composable () -> Unit = { Text(stringResource(R.string.cancel)) }
}

/** Bodies of the add-child dialog's shared composable lambdas (ParentLambdas): its title and field labels. */
object AdminFeedbackState {
    @JvmField val lambdaChildField: @Composable () -> Unit = { Text(stringResource(R.string.family_child_name)) }
    @JvmField val lambdaChildHint: @Composable () -> Unit = { Text(stringResource(R.string.family_pairing_code)) }
    @JvmField val lambdaChildActions: @Composable () -> Unit = { Text(stringResource(R.string.parent_add_child)) }
}

// The shared lambdas under the names the Kotlin screens read.
val lambdaChildField: @Composable () -> Unit = { ParentLambdas.lambdaChildField() }
val lambdaChildHint: @Composable () -> Unit = { ParentLambdas.lambdaChildHint() }
val lambdaAddIconTop: @Composable () -> Unit = { ParentLambdas.lambdaAddIconTop() }
val lambdaExitIcon: @Composable () -> Unit = { ParentLambdas.lambdaExitIcon() }

/** The app's strings, as the family screens name them. */
typealias AppStrings = R.string
