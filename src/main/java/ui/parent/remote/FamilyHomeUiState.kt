/*
 * Immutable state of the parent's family screen. The remote functions replace it through copy:
 * pairing clears pairingBusy and then sets either pairingDone or pairingError, while the observers
 * fill in serverUrl and entitlements.
 */
package ui.parent.remote

import app.billing.Entitlements

data class FamilyHomeUiState(
    val loading: Boolean = true,
    val children: List<ChildWithDeviceUi> = emptyList(),
    val error: String? = null,
    val addDialogOpen: Boolean = false,
    val newChildName: String = "",
    val pairingCode: String = "",
    val pairingBusy: Boolean = false,
    val pairingError: String? = null,
    val pairingDone: Boolean = false,
    val serverUrl: String = "",
    val entitlements: Entitlements = Entitlements(),
    val canRemote: Boolean = false,
    val remoteUpsell: Boolean = false,
    val upgradeDialogOpen: Boolean = false,
    /** The signed-in parent's number, in its local form; empty when signed out. */
    val signedInParentPhone: String = "",
)
