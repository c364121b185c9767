/*
 * Shows a card summarizing the user's current plan: a status title, an optional member-tier line,
 * an optional next-due date and a button whose action comes from the caller. A null plan is
 * accepted; the title then depends only on the entitlements, and the tier and date lines are left
 * out.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.ActivePlan
import app.core.DateFormatter
import app.util2.tierBadgeRes
import com.dramenia.hooshyarak.R

@Composable
internal fun ActivePlanCard(
    plan: ActivePlan?,
    viewModel: BillingUiState,
    onButtonClick: () -> Unit,
) {
    Card {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Cases are checked in order, so a lifetime kind wins over everything and an active
            // entitlement wins over a trial: a trial plan shows the plan-active title while
            // entitlements are active.
            val title = when {
                plan?.kind == "lifetime" -> R.string.billing_screen_lifetime_active
                viewModel.entitlements.active -> R.string.billing_screen_plan_active
                plan?.isTrial == true -> R.string.billing_screen_trial_active
                else -> R.string.parent_billing_free
            }
            Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
            // The tier line appears only when tierBadgeRes yields a resource for the tier; a null
            // plan passes a null tier.
            tierBadgeRes(plan?.tier)?.let { tierRes ->
                Text(
                    stringResource(R.string.billing_plan_member_tier, stringResource(tierRes)),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The due line needs both a plan and an expiry, and the date is formatted with the
            // view model's calendar.
            plan?.expiresAt?.let { expiresAt ->
                Text(
                    stringResource(
                        R.string.parent_billing_next_due,
                        DateFormatter.format(expiresAt, viewModel.calendar, null, 10),
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            TextButton(onClick = onButtonClick) { ActivePlanCardActionLabel() }
        }
    }
}

/** The card's button label: the way to the plan's management. */
@Composable
private fun ActivePlanCardActionLabel() = Text(stringResource(R.string.billing_manage_plan))
