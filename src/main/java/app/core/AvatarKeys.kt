package app.core

import app.ui.avatar.ProfileAvatars

/**
 * The preset avatars offered for a gender: a girl's or a boy's faces, then the ones for anyone
 * (robot, animals, star), in ProfileAvatars' order.
 */
fun avatarKeys(gender: String): List<String> {
    val other = if (gender == "GIRL") "avatar_boy_" else "avatar_girl_"
    return ProfileAvatars.keys.filterNot { it.startsWith(other) }
}
