package ui.parent.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import app.ui.compose.BannerStatus
import app.ui.compose.LoadingState
import app.ui.compose.StatusBanner
import com.dramenia.hooshyarak.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The family home's list: a child row each (tap opens the child's detail by id; pause limits selects
 * the child's device and opens the controls), or the add-child prompt when there is none.
 */
@Composable
internal fun CommonLambdas(
    uiState: FamilyHomeUiState,
    onOpenBilling: () -> Unit,
    viewModel: ParentViewModel,
    onOpenChildDetail: (String) -> Unit,
    scope: CoroutineScope,
    onOpenDashboard: () -> Unit,
    onRequestChildRemoval: (ChildWithDeviceUi) -> Unit,
) {
    if (uiState.loading && uiState.children.isEmpty()) {
        LoadingState()
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Spacing.defaultSpacing),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        uiState.error?.let { error ->
            item { StatusBanner(title = error, status = BannerStatus.Error, actionLabel = stringResource(R.string.feedback_retry), onAction = viewModel::loadChildren) }
        }
        if (uiState.children.isEmpty()) {
            item { FamilyHomeActions(1, viewModel)(this) }
        }
        items(uiState.children, key = { it.childId }) { child ->
            ChildRow(
                child = child,
                onClick = { onOpenChildDetail(child.childId) },
                onPauseLimitsClick = {
                    // Remote control is a paid feature: without it the upgrade dialog opens.
                    if (!uiState.entitlements.hasFeature("remote.parent")) {
                        viewModel.checkChildLimit()
                    } else {
                        scope.launch {
                            viewModel.selectedChild.saveIds(child.childId, child.device?.id)
                            onOpenDashboard()
                        }
                    }
                },
                onDeleteClick = { onRequestChildRemoval(child) },
            )
        }
    }
}

/** The add-child dialog's confirm button: pairs the child, or closes the dialog once pairing is done. */
@Composable
internal fun AddChildContent(dialogState: FamilyHomeUiState, viewModel: ParentViewModel) {
    if (dialogState.pairingDone) {
        Button(onClick = viewModel::closeAddDialog, content = { ParentLambdas.lambdaSettingsRow() })
    } else {
        // Pairing needs a non-blank child name and a six-character code.
        val ready = !dialogState.pairingBusy && dialogState.newChildName.isNotBlank() && dialogState.pairingCode.length == 6
        Button(onClick = viewModel::createAndPair, enabled = ready, content = { ParentLambdas.lambdaConfirmButton() })
    }
}

/** The add-child dialog's cancel button; none once pairing is done. */
@Composable
internal fun AddChildDismissButton(dialogState: FamilyHomeUiState, viewModel: ParentViewModel) {
    if (!dialogState.pairingDone) {
        TextButton(onClick = viewModel::closeAddDialog, content = { ParentLambdas.lambdaCancelButton() })
    }
}

/** What an upgrade dialog offers: the remote-parent feature, or more children than the plan allows. */
enum class UpgradeDialogType { REMOTE_PARENT, EXTRA_CHILDREN }

/** Upgrade: closes the upgrade dialog and opens the plans. */
internal class DivaUpgradeCallback(
    private val viewModel: ParentViewModel,
    private val onOpenBilling: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.closeUpgradeDialog()
        onOpenBilling()
    }
}

/** Tells what the plan lacks ([message], or the feature's text) and offers the plans ([targetTier] names the one that has it). */
@Composable
fun UpgradeDialog(
    type: UpgradeDialogType,
    onUpgrade: () -> Unit,
    onDismiss: () -> Unit,
    targetTier: String? = null,
    message: String? = null,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                when (type) {
                    UpgradeDialogType.REMOTE_PARENT -> stringResource(R.string.premium_feature_remote_parent)
                    UpgradeDialogType.EXTRA_CHILDREN -> stringResource(R.string.family_upgrade_more_children)
                },
            )
        },
        text = {
            val body = message ?: stringResource(R.string.premium_gate_remote_parent_desc)
            Text(if (targetTier == null) body else body + "\n" + stringResource(R.string.family_upgrade_tier, targetTier.isolate()))
        },
        confirmButton = { Button(onClick = onUpgrade) { Text(stringResource(R.string.family_upgrade_action)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
