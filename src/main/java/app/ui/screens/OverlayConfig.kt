package app.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.model2.BlockReason

/** The reason that the block overlay shows; a shown overlay follows a new value. */
object OverlayConfig {
    var reason: OverlayReason by mutableStateOf(OverlayReason(BlockReason.NONE, null, null))
}
