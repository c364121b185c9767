/*
 * Renders subscription details from the entitlement status and the optional active plan. A plan
 * label is chosen first. Optional lines follow: the tier, the expiry date, a grace-period detail
 * giving the expiry and the date premium ends, and a renewal on/off note. Dates are formatted by
 * DateFormatter with the calendar read from uiState, so the content recomposes when that state
 * changes.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.ActivePlan
import app.billing.Entitlements
import app.core.DateFormatter
import app.util2.AppHelpers
import com.dramenia.hooshyarak.R

internal object SubscriptionDetailsContent {
    @Suppress("CyclomaticComplexMethod")
    @Composable
    fun ColumnScope.Content(
        status: Entitlements,
        subscription: ActivePlan?,
        uiState: State<BillingUiState>,
    ) {
        Column(
            modifier =
                Modifier
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Order decides ties: non-premium beats everything, so a lifetime plan without premium
            // still shows Free. Lifetime beats grace, and grace beats trial. For example, premium
            // true with inGracePeriod true and isTrial true yields the grace label.
            val planLabelRes =
                when {
                    !status.premium -> R.string.subscription_plan_free
                    subscription?.kind == "lifetime" -> R.string.subscription_plan_lifetime
                    status.inGracePeriod -> R.string.subscription_plan_grace
                    subscription?.isTrial == true -> R.string.subscription_plan_trial
                    else -> R.string.subscription_plan_premium
                }
            Text(text = stringResource(id = planLabelRes), style = MaterialTheme.typography.titleLarge)

            // The tier line appears only when tierLabelRes returns a resource. A null subscription
            // passes a null tier.
            val tierRes = AppHelpers.tierLabelRes(subscription?.tier)
            if (tierRes != null) {
                Text(
                    text = stringResource(id = R.string.plan_current_tier_label, stringResource(id = tierRes)),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // This is null when either the subscription or its expiresAt is null, and then the
            // expiry line is left out.
            val expiresAt = subscription?.expiresAt
            if (expiresAt != null) {
                Text(
                    text =
                        stringResource(
                            id = R.string.subscription_expires,
                            DateFormatter.formatDate(expiresAt, uiState.value.calendar, null, 10),
                        ),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            if (status.inGracePeriod) {
                // A dash stands in when there is no expiry, and the grace detail is still shown.
                val expiryStr =
                    expiresAt?.let { DateFormatter.formatDate(it, uiState.value.calendar, null, 10) } ?: "—"
                // Premium ends graceDays (in milliseconds per day) after the expiry.
                val premiumEnds =
                    subscription?.let {
                        // Worked example: an expiresAt of 1_000_000_000_000 with graceDays 3 adds
                        // 259_200_000 ms, giving 1_000_259_200_000.
                        DateFormatter.formatDate(
                            (it.expiresAt ?: 0L) + status.graceDays * 86_400_000L,
                            uiState.value.calendar,
                            null,
                            10,
                        )
                    } ?: "—"
                Text(
                    text = stringResource(id = R.string.subscription_grace_detail, expiryStr, premiumEnds),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // The renewal note appears for premium plans other than lifetime, even when
            // subscription is null. In that case autoRenewing is not true, so the off label is
            // chosen.
            if (status.premium && subscription?.kind != "lifetime") {
                val renewalRes =
                    if (subscription?.autoRenewing == true) {
                        R.string.parents_renewal_on
                    } else {
                        R.string.parents_renewal_off
                    }
                Text(
                    text = stringResource(id = renewalRes),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
