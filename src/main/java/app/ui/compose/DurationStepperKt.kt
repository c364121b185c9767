/*
 * A Compose control for choosing a duration in minutes: minus and plus buttons move the value by
 * `step` within [min, max], the centre label opens a dialog for typing a number, and optional
 * chips offer preset values. DurationStepper holds only the dialog's visibility flag; the value
 * itself is hoisted to the caller through `value` and `onValueChange`. MinuteInputDialog keeps its
 * own text, parses it through NumberFormatter, and returns a number that DurationStepper clamps
 * again before reporting it and closing the dialog. durationLabel renders minutes as hour and
 * minute text for the button, the range line and the dialog.
 */
@file:JvmName("DurationStepperKt")

package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import app.R
import app.theme2.Dimens
import app.theme2.Spacing
import app.util.NumberFormatter
import java.util.Locale

/**
 * Clamps each button step to the bounds, for example value 55, step 10, max 60 gives 65 clamped to
 * 60, and disables a button once its bound is reached.
 */
@Composable
public fun DurationStepper(value: Int, onValueChange: (Int) -> Unit, modifier: Modifier = Modifier, step: Int, min: Int, max: Int = 1440, items: List<Int>?, showRange: Boolean = true): Unit = run {
    val locale = currentLocale()
    // The flag is remembered across recompositions, so the keyless remembered lambdas below always
    // act on this same state holder.
    var showMinuteInputDialog = remember { mutableStateOf(false) }
    val removeDescription = stringResource(R.string.accessibility_remove_minute)
    val addDescription = stringResource(R.string.accessibility_add_minute)
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier.fillMaxWidth()) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().heightIn(min = Dimens.minHeight)
        ) {
            // Steps down by one step, never below min
            IconButton(onClick = remember(onValueChange, value, step, min) { { onValueChange((value - step).coerceAtLeast(min)) } }, enabled = (value > min)) {
                Icon(Icons.Filled.Remove, contentDescription = removeDescription)
            }
            TextButton(onClick = remember { { showMinuteInputDialog.value = true } }, modifier = Modifier.widthIn(min = 120.dp)) {
                Text(text = durationLabel(value), style = MaterialTheme.typography.titleMedium)
            }
            // Steps up by one step, never above max
            IconButton(onClick = remember(onValueChange, value, step, max) { { onValueChange((value + step).coerceAtMost(max)) } }, enabled = (value < max)) {
                Icon(Icons.Filled.Add, contentDescription = addDescription)
            }
        }
        // A chip selection goes straight to onValueChange, so chip values are not clamped to [min,
        // max] here.
        if (items != null) {
            val chipGroupLabel = stringResource(R.string.minute_chip_group_label)
            ChipGroups.indexChipGroup(items = items, selected = value, onSelect = onValueChange, suffix = chipGroupLabel, Modifier)
        }
        if (showRange) {
            // With min 5 and max 90, the range line is built from durationLabel(5) and
            // durationLabel(90), which take the minutes-only and hours-and-minutes forms.
            val rangeText = stringResource(R.string.minute_range_label, durationLabel(min), durationLabel(max))
            Text(text = rangeText, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
    }
    // The dialog sits outside the Column and stays open until it is dismissed or confirmed,
    // because both callbacks reset the flag.
    if (showMinuteInputDialog.value) {
        // Decides whether the dialog's starting text is written with the locale's own digits or
        // with plain toString digits.
        val localizedDigits = NumberFormatter.usesLocalDigits(locale)
        // Confirming clamps the number again with coerceIn before reporting it, then closes the
        // dialog.
        MinuteInputDialog(initialValue = value, min = min, max = max, localizedDigits = localizedDigits, locale = locale, onDismiss = remember { { showMinuteInputDialog.value = false } }, onConfirm = remember(onValueChange, min, max) { { minutes: Int -> onValueChange(minutes.coerceIn(min, max)); showMinuteInputDialog.value = false } })
    }
}

@Composable
fun MinuteInputDialog(
    initialValue: Int,
    min: Int,
    max: Int,
    localizedDigits: Boolean,
    locale: Locale,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit
): Unit = run {
    // The starting text is remembered only once, so a new initialValue does not reset the field
    // while the dialog stays composed.
    var input = remember { mutableStateOf(if (localizedDigits) NumberFormatter.formatNumber(initialValue, locale) else initialValue.toString()) }
    // Digits are normalized before toIntOrNull, so input typed in local digits can still parse;
    // empty or non-numeric text gives null.
    val parsedMinutes = NumberFormatter.normalizeDigits(input.value).toIntOrNull()
    // The input is accepted only when it parses to a number within [min, max]
    val isValid = parsedMinutes != null && parsedMinutes in min..max
    // The field shows an error only for non-empty invalid text, so a cleared field looks neutral,
    // yet OK stays disabled until the text parses within range.
    AlertDialog(onDismissRequest = onDismiss, confirmButton = { TextButton(onClick = { parsedMinutes?.let(onConfirm) }, enabled = isValid) { Text(stringResource(R.string.ok)) } }, dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }, title = { Text(stringResource(R.string.minute_chip_group_label)) }, text = { Column(verticalArrangement = Arrangement.spacedBy(Spacing.small), horizontalAlignment = Alignment.Start) { OutlinedTextField(value = input.value, onValueChange = { input.value = it }, singleLine = true, isError = (!isValid && input.value.isNotEmpty()), supportingText = { Text(stringResource(R.string.minute_range_label, durationLabel(min), durationLabel(max))) }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.fillMaxWidth()) } }, modifier = Modifier)
}

@Composable
fun durationLabel(totalMinutes: Int): String {
    val locale = currentLocale()
    val hours = totalMinutes / 60
    val minutes = totalMinutes % 60
    return if (hours == 0) {
        stringResource(R.string.minutes_label_only, NumberFormatter.formatNumber(minutes, locale))
    } else {
        if (minutes == 0) {
            stringResource(R.string.hours_label_only, NumberFormatter.formatNumber(hours, locale))
        } else {
            stringResource(R.string.hours_minutes_label, NumberFormatter.formatNumber(hours, locale), NumberFormatter.formatNumber(minutes, locale))
        }
    }
}
