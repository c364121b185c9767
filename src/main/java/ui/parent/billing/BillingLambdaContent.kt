/*
 * Supplies the text for billing controls through two scoped composables and a private helper. Each
 * passes the held strings map, a fixed copy key and a fallback string resource to
 * AppHelpers.billingCopy, then shows the returned text.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.util2.AppHelpers
import com.dramenia.hooshyarak.R

@Composable
private fun BillingCopyText(strings: Map<String, String>, key: String, fallback: Int) {
    Text(AppHelpers.billingCopy(strings, key, fallback))
}

class BillingLambdaContent(
    val kind: Int,
    val strings: Map<String, String>,
) {

    /**
     * Declared as a RowScope extension, so it can be called only where a RowScope receiver is in
     * scope, such as a button's content lambda.
     */
    @Composable
    fun RowScope.OutlinedButtonContent() {
        BillingCopyText(strings, "cancel_renewal", R.string.subscription_cancel)
    }

    /**
     * Declared as a LazyItemScope extension, so it can be called only inside a lazy list item's
     * content.
     */
    @Composable
    fun LazyItemScope.ItemContent() {
        Text(
            text = AppHelpers.billingCopy(strings, "terms", R.string.plan_terms),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
