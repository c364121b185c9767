@file:JvmName("SettingsWidgets")

package app.future

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The settings hub's row icon, under the facade name its icon lambdas use. */
@Composable
@JvmName("HubIcon")
fun HubIconWidget(icon: ImageVector, tint: Color = MaterialTheme.colorScheme.primary) = FutureSupport.HubIcon(icon, tint)
