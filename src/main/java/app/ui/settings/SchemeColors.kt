@file:JvmName("SchemeColors")

package app.ui.settings

import androidx.compose.material3.ColorScheme

/** The scheme's error colour as Compose passes a Color to Java (its packed value). */
fun error(scheme: ColorScheme): Long = scheme.error.value.toLong()

/** The scheme's primary colour as Compose passes a Color to Java (its packed value). */
fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()
