/*
 * Each invoke builds a new Compose mutable state holding the stored string, and every kind branch
 * gives the same kind of state.
 */
package app.ui.settings

import androidx.compose.runtime.mutableStateOf

/** Creates a mutable state holding the given string. */
internal class StateFactory (
    private val value: String, private val kind : Int,
) : () -> Any {
    override fun invoke(): Any {
        return when(kind){
            0 -> mutableStateOf(value)
            1-> mutableStateOf(value)
            2-> mutableStateOf(value)
            else-> mutableStateOf(value)

        }
    }

}
