package app.billing

import androidx.activity.ComponentActivity
import com.dramenia.hooshyarak.remote.dto.BillingPlanDto
import kotlinx.coroutines.CoroutineScope
import ui.parent.billing.PurchaseResultJob

/** The graph's billing view model as the paywall's tap handlers name it. */
typealias BillingViewModel = ui.parent.billing.BillingViewModel2

/** A tap on a plan: buys [plan] through the store, from [activity]'s result registry. */
class PurchaseTask(
    private val viewModel: BillingViewModel,
    private val plan: BillingPlanDto,
    private val activity: ComponentActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PurchaseResultJob(viewModel, plan, activity.activityResultRegistry).run()
    }
}
