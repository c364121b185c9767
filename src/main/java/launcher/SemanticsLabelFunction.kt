package launcher

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import model.ItemState

/** Content description: the label, followed by the usage when expanded. */
internal fun semanticsLabel(
    label: String,
    usage: String,
    expanded: Boolean,
): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = if (expanded) "$label, $usage" else label
}

/** Copies the label into the state; the usage is copied as well unless expanded. */
internal fun labelUpdate(
    label: String,
    usage: String,
    expanded: Boolean,
): (ItemState) -> ItemState = { state ->
    if (expanded) state.copy(label = label) else state.copy(label = label, usage = usage)
}
