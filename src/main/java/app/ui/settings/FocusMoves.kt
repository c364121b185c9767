@file:JvmName("FocusMoves")

package app.ui.settings

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/** Moves focus one element down; for Java callers, which can't name FocusManager.moveFocus. */
fun moveFocusDown(focusManager: FocusManager): Boolean = focusManager.moveFocus(FocusDirection.Down)
