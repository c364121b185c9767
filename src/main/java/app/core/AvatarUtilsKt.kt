/*
 * Draws a circular profile avatar that shows, in order of priority, a photo loaded from photoUrl,
 * then a bundled drawable whose resource name equals avatarKey, then a Material icon chosen by
 * avatarKey or, when there is no key, by gender. A pastel background picked by key fills the
 * circle behind whatever is shown. When onClick is given, the avatar becomes clickable and reports
 * its description and selected state to accessibility services.
 */
package app.core

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Face3
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Pets
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dramenia.hooshyarak.R

@Composable
fun ProfileAvatarView(
    avatarKey: String?,
    photoUrl: String?,
    gender: String,
    size: Dp,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // Looks up avatarKey as a drawable resource name. getIdentifier returns 0 for an unknown name,
    // and takeIf turns that into null so the icon fallback is used. The lookup is cached and only
    // runs again when avatarKey changes.
    val drawableRes =
        remember(avatarKey) {
            if (avatarKey.isNullOrBlank()) {
                null
            } else {
                context.resources.getIdentifier(avatarKey, "drawable", context.packageName)
                    .takeIf { it != 0 }
            }
        }
    val selectionDescription = stringResource(R.string.profile_avatar_selection)
    // With a key, the key is appended to the localized label, so avatar_cat gives "<label>:
    // avatar_cat". Without a key, the label stands alone.
    val contentDescription =
        if (avatarKey.isNullOrBlank()) selectionDescription else "$selectionDescription: $avatarKey"

    // Clip comes before the border, click and background modifiers, so the ring, the ripple and
    // the fill all stay inside the circle.
    Box(
        modifier =
            Modifier
                .size(size)
                .clip(CircleShape)
                .then(
                    if (selected) {
                        // A 3dp ring in the theme's primary colour marks the selected avatar.
                        // Unselected avatars get no border.
                        Modifier.border(3.dp, MaterialTheme.colorScheme.primary, CircleShape)
                    } else {
                        Modifier
                    },
                )
                .then(
                    if (onClick != null) {
                        // Semantics are only attached when the avatar is clickable. The inner
                        // image and icon pass null descriptions and leave that to this Box.
                        Modifier
                            .clickable(onClick = onClick)
                            .semantics {
                                this.contentDescription = contentDescription
                                this.selected = selected
                            }
                    } else {
                        Modifier
                    },
                )
                .background(
                    when (avatarKey) {
                        "avatar_girl_1", "avatar_girl_3" -> Color(0xFFF48FB1)
                        "avatar_girl_2", "avatar_girl_4" -> Color(0xFFCE93D8)
                        "avatar_boy_1", "avatar_boy_3" -> Color(0xFF90CAF9)
                        "avatar_boy_2", "avatar_boy_4" -> Color(0xFF80DEEA)
                        "avatar_robot" -> Color(0xFFB0BEC5)
                        "avatar_cat" -> Color(0xFFFFCC80)
                        "avatar_bear" -> Color(0xFFBCAAA4)
                        "avatar_star" -> Color(0xFFFFF59D)
                        else -> Color(0xFFE0E0E0)
                    }
                ),
        contentAlignment = Alignment.Center,
    ) {
        // A non-blank photoUrl wins over any drawable or icon, even when avatarKey is also set.
        if (!photoUrl.isNullOrBlank()) {
            AsyncImage(
                model = Uri.parse(photoUrl),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else if (drawableRes != null) {
            Image(
                painter = painterResource(drawableRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Reached when there is no photo and no drawable matches, which includes known keys
            // whose drawable is absent. A null or blank key also gets the grey default background.
            val icon =
                if (avatarKey.isNullOrBlank()) {
                    when (gender) {
                        "GIRL" -> Icons.Filled.Face3
                        "BOY" -> Icons.Filled.Face
                        else -> Icons.Filled.Person
                    }
                } else {
                    when (avatarKey) {
                        "avatar_girl_1", "avatar_girl_2", "avatar_girl_3", "avatar_girl_4" -> {
                            Icons.Filled.Face3
                        }

                        "avatar_boy_1", "avatar_boy_2", "avatar_boy_3", "avatar_boy_4" -> {
                            Icons.Filled.Face
                        }

                        "avatar_robot" -> Icons.Filled.SmartToy
                        "avatar_cat", "avatar_bear" -> Icons.Filled.Pets
                        "avatar_star" -> Icons.Filled.Star
                        else -> Icons.Filled.Person
                    }
                }

            // The icon is 65% of the avatar size, so 48dp gives about 31.2dp and leaves a coloured
            // margin around it.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(size * 0.65f),
                tint = Color.White,
            )
        }
    }
}
