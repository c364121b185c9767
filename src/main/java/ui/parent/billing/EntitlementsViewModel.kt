/*
 * Exposes the billing repository's store flow as a StateFlow of entitlements that screens can read
 * synchronously.
 */
package ui.parent.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.billing.Entitlements
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class EntitlementsViewModel @Inject constructor(
    billing: BillingRepository
) : ViewModel() {
    /**
     * Holds Entitlements.DEFAULT until the first emission; upstream stays collected for 5 seconds
     * after the last subscriber leaves, so a subscriber returning within that window reuses it.
     */
    val state: StateFlow<Entitlements> = billing.storeFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        Entitlements.DEFAULT
    )
}
