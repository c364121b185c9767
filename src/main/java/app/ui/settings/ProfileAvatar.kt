package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** The profile screens' avatar: the shared one (app.core), under the parameter names these screens pass. */
@Composable
internal fun ProfileAvatarView(key: String?, photo: String? = null, profileKind: String = "UNSPECIFIED", size: Dp) =
    app.core.ProfileAvatarView(key, photo, profileKind, size)
