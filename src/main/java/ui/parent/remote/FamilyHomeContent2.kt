/*
 * Renders the parent's remote family screen: a scaffold listing children, plus the dialogs for
 * adding a child, remote upsell, extra-child upgrade and confirming removal. FamilyHomeScreen
 * collects ParentViewModel's uiState, and each of its flags decides whether a dialog is composed
 * after the scaffold. Removal confirmation is held in local composition state rather than in the
 * view model, and removeChild runs only after the user confirms. ChildRow draws one child with its
 * pairing and online status. PairingSuccessContent draws the confirmation card shown once pairing
 * succeeds.
 */
@file:JvmName("FamilyHomeContent2")

package ui.parent.remote

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.ui.compose.AppScaffold
import app.ui.compose.ConfirmDialog
import com.dramenia.hooshyarak.R
import app.theme2.Spacing

/**
 * دیالوگ افزودن فرزند.
 */
@Composable
internal fun AddChildDialog(
  dialogState: FamilyHomeUiState,
  viewModel: ParentViewModel,
) {
  // Dismissing outside the dialog calls closeAddDialog, and the confirm and dismiss slots receive
  // the same state and view model as the body.
  AlertDialog(
    onDismissRequest = viewModel::closeAddDialog,
    title = { ParentLambdas.lambdaChildField() },
    text = { AddChildDialogContent(dialogState, viewModel)() },
    confirmButton = { AddChildContent(dialogState = dialogState, viewModel = viewModel) },
    dismissButton = { AddChildDismissButton(dialogState = dialogState, viewModel = viewModel) },
  )
}
/** یک خط فرزند با پرچم آنلاین/آفلاین و اقدام‌ها. */
@Composable
fun ChildRow(
  child: ChildWithDeviceUi,
  onClick: () -> Unit,
  onPauseLimitsClick: () -> Unit,
  onDeleteClick: () -> Unit,
) {
  // The whole row is clickable, while the pause and delete buttons inside it fire their own
  // callbacks.
  Row(
    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(Spacing.large),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val tint = MaterialTheme.colorScheme.primary
    Icon(
      imageVector = Icons.Filled.ChildCare,
      contentDescription = null,
      tint = tint,
      modifier = Modifier.size(32.dp),
    )
    Spacer(Modifier.width(Spacing.medium))
    val paired = child.device
    val online = child.online
    // weight(1f) lets the name column take the remaining width, which pushes the two action
    // buttons to the row's end.
    Column(modifier = Modifier.weight(1f)) {
      Text(text = child.name, style = MaterialTheme.typography.titleMedium)
      // A missing device wins over the online flag, so a child with device == null reads "not
      // paired" even when online is true.
      val statusLabel =
        when {
          paired == null -> stringResource(R.string.parent_family_child_not_paired)
          online -> stringResource(R.string.parent_family_child_online)
          else -> stringResource(R.string.parent_family_child_offline)
        }
      // The colour depends only on online, not on pairing, so online children use the primary
      // colour and all others use onSurfaceVariant.
      val statusColor =
        if (online) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
      StatusLabel(
        text = statusLabel,
        color = statusColor,
      )
    }
    TextButton(onClick = onPauseLimitsClick) { ParentLambdas.lambdaPauseLimits() }
    IconButton(onClick = onDeleteClick) { ParentLambdas.lambdaDeleteIcon() }
  }
}
/**
 * داشبورد ریموت والدین: لیست فرزندان به همراه دیالوگ‌های افزودن فرزند، ارتقای اشتراک و حذف فرزند.
 */
@Composable
fun FamilyHomeScreen(
  onOpenChildDetail: (String) -> Unit,
  onOpenDashboard: () -> Unit,
  onOpenBilling: () -> Unit,
  viewModel: ParentViewModel = viewModel(),
) {
  // collectAsState recomposes the screen each time the view model emits a new uiState, which
  // re-evaluates every dialog flag below.
  val uiState by viewModel.uiState.collectAsState()
  val scope = rememberCoroutineScope()
  // فرزندی که باید حذف شود (پس از تأیید) — null = دیالوگ بسته.
  var childPendingRemoval by remember { mutableStateOf<ChildWithDeviceUi?>(null) }
  AppScaffold(
    title = stringResource(R.string.parent_family_title),
    subtitle = stringResource(R.string.parent_family_subtitle),
    actions = { FamilyHomeActions(0, viewModel)(this) },
  ) {
    CommonLambdas(
      uiState = uiState,
      onOpenBilling = onOpenBilling,
      viewModel = viewModel,
      onOpenChildDetail = onOpenChildDetail,
      scope = scope,
      onOpenDashboard = onOpenDashboard,
      onRequestChildRemoval = { childPendingRemoval = it },
    )
  }

  // Each dialog is driven by its own independent flag and is composed outside the scaffold
  // content.
  if (uiState.addDialogOpen) AddChildDialog(dialogState = uiState, viewModel = viewModel)
  if (uiState.remoteUpsell) {
    UpgradeDialog(
      type = UpgradeDialogType.REMOTE_PARENT,
      onUpgrade = DivaUpgradeCallback(viewModel, onOpenBilling),
      onDismiss = viewModel::closeUpgradeDialog,
    )
  }
  if (uiState.upgradeDialogOpen) {
    // The tier is picked for the next child: with 4 children, 4 + 1 = 5 ≤ 5 gives "gold", and with
    // 5 children, 6 > 5 gives "platinum".
    val tier =
      when {
        (uiState.children.size + 1) <= 5 -> "gold"
        else -> "platinum"
      }
    // A negative limit is replaced by Int.MAX_VALUE before it goes into the message, so -1 is
    // shown as 2147483647.
    val cap = uiState.entitlements.intLimit(1, "maxChildren").let { if (it < 0) Int.MAX_VALUE else it }
    UpgradeDialog(
      type = UpgradeDialogType.EXTRA_CHILDREN,
      targetTier = tier,
      message = stringResource(R.string.upsell_max_children, cap),
      onUpgrade = DivaUpgradeCallback(viewModel, onOpenBilling),
      onDismiss = viewModel::closeUpgradeDialog,
    )
  }
  // The dialog stays open while a child is pending. Confirming calls removeChild with that child's
  // id and then clears the pending value, and dismissing only clears it.
  childPendingRemoval?.let { child ->
    ConfirmDialog(
      title = stringResource(R.string.parent_remove_child_title),
      message = stringResource(R.string.parent_remove_child_message, child.name),
      confirmText = stringResource(R.string.parent_remove_child_confirm),
      onConfirm = {
        viewModel.removeChild(child.id)
        childPendingRemoval = null
      },
      onDismiss = { childPendingRemoval = null },
      destructive = true,
    )
  }
}
/**
 * کارت موفقیت جفت‌سازی: پیام تأیید، نام کودک (در صورت خالی نبودن) و یک توضیح کوتاه.
 */
@Composable
fun PairingSuccessContent(childName: String) {
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(Spacing.small),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    val tint = MaterialTheme.colorScheme.primary
    Icon(
      imageVector = Icons.Filled.CheckCircle,
      contentDescription = null,
      tint = tint,
      modifier = Modifier.size(48.dp),
    )
    Text(
      text = stringResource(R.string.parent_pairing_success),
      style = MaterialTheme.typography.titleMedium,
      color = MaterialTheme.colorScheme.primary,
    )
    // isBlank skips the name line for both an empty string and a name made only of whitespace.
    if (!childName.isBlank()) {
      Text(text = childName, style = MaterialTheme.typography.bodyMedium)
    }
    Text(
      text = stringResource(R.string.parent_pairing_notice),
      style = MaterialTheme.typography.bodySmall,
      color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
  }
}
