/*
 * Wraps PaywallCardContent in a full-width Material card as one lazy-list item, passing onClick
 * straight through; the item scope goes unused.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PaywallCardItem(val onClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Card(modifier = Modifier.fillMaxWidth()) {
            PaywallCardContent(onClick).invoke(this)
        }
    }
}
