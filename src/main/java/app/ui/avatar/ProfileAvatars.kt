package app.ui.avatar

/** The preset avatars a profile can pick, by key; ProfileAvatarView draws each. */
object ProfileAvatars {
    val keys: List<String> = listOf(
        "avatar_boy_1", "avatar_boy_2", "avatar_boy_3", "avatar_boy_4",
        "avatar_girl_1", "avatar_girl_2", "avatar_girl_3", "avatar_girl_4",
        "avatar_robot", "avatar_cat", "avatar_bear", "avatar_star",
    )
}
