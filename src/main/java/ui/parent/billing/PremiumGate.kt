package ui.parent.billing

import androidx.compose.runtime.Composable

/** The gated features, by the names their callers use (PremiumGate in the upsell's own traces). */
typealias PremiumGate = BreakMode
typealias PremiumFeature = BreakMode

/** The tier a gated feature needs: the premium-required dialog's badge line. */
val BreakMode.key: String get() = tier

val BreakMode.messageRes: Int get() = descRes

/** The premium-required dialog for a feature whose screen may have no way to the paywall. */
@Composable
fun PremiumLockedPrompt(feature: BreakMode, onOpenPremium: (() -> Unit)?, onDismiss: () -> Unit) =
    PremiumRequiredDialog(feature, onUpgrade = { onOpenPremium?.invoke() }, onDismiss = onDismiss)
