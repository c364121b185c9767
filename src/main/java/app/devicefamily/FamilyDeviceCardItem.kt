/*
 * Composable that draws one full-width Material 3 card inside a lazy list item; the card body is
 * empty.
 */
package app.devicefamily

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object FamilyDeviceCardItem {

    @Composable
    fun Item(scope: LazyItemScope) {
        Card(Modifier.fillMaxWidth()) {
        }
    }
}
