/*
 * Picks by the integer type what to do with the captured label: some types write it to a Compose
 * node's semantics and return Unit, and the rest return a copy of a SemanticsState or AppSettings
 * with one field set to it.
 */
package launcher

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import app.mode.SemanticsState
import app.model2.AppSettings

// Applies a captured label either as semantics or as a copied state value, depending on type
class SemanticsLambda(private val label: String, private val type: Int) : (Any?) -> Any {
    /**
     * A target that is not of the class its type expects throws a ClassCastException.
     */
    override fun invoke(target: Any?): Any {
        return when (type) {
            0 -> {
                (target as SemanticsPropertyReceiver).stateDescription = label
                Unit
            }
            1 -> {
                (target as SemanticsPropertyReceiver).contentDescription = label
                Unit
            }
            2 -> (target as SemanticsState).copy(message = label)
            // Choosing a preset value also clears any custom one.
            3 -> (target as SemanticsState).copy(selectedValue = label, customValue = null)
            4 -> (target as SemanticsState).copy(customValue = label)
            5 -> (target as SemanticsState).copy(title = label)
            // Types 6 to 9, 11 and any unmatched type all set the same selection field.
            6 -> (target as AppSettings).copy(selection = label)
            7 -> (target as AppSettings).copy(selection = label)
            8 -> (target as AppSettings).copy(selection = label)
            9 -> (target as AppSettings).copy(selection = label)
            10 -> {
                val receiver = target as SemanticsPropertyReceiver
                receiver.contentDescription = label
                // The node is announced as an image described by the label.
                receiver.role = Role.Image
                Unit
            }
            11 -> (target as AppSettings).copy(selection = label)
            else -> (target as AppSettings).copy(selection = label)
        }
    }
}
