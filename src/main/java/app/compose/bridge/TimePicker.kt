@file:JvmName("TimePickerKt")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.compose.bridge

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Bridge for Java callers of material3 `TimePicker(state, ...)`, whose JVM name `TimePicker-mT9BvqQ` holds
 * a hyphen that Java can't write. Same lowered signature and default mask as the library's function.
 */
@JvmName("TimePicker_mT9BvqQ")
@Composable
fun TimePicker(
    state: TimePickerState,
    modifier: Modifier = Modifier,
    colors: TimePickerColors = TimePickerDefaults.colors(),
    layoutType: TimePickerLayoutType = TimePickerDefaults.layoutType(),
) {
    androidx.compose.material3.TimePicker(state, modifier, colors, layoutType)
}
