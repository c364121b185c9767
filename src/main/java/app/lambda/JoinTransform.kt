package app.lambda

import com.dramenia.hooshyarak.remote.dto.BillingPlanDto

/**
 * The item transform of a `joinToString`, picked by [kind]. Kind 2 (the billing store's
 * [app.billing.SaveConfigAction], which joins the config's plans when it has no version) gives a
 * plan's sku; no other kind is called.
 */
class JoinTransform(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = (item as BillingPlanDto).sku
}
