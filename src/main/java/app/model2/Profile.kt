package app.model2

/**
 * A child profile. Only name has no default; ageGroup and gender are stored as text ("4-6", "BOY"
 * ...). remoteId links the profile to the server's copy.
 */
data class Profile(
    val id: Long = 0,
    val name: String,
    val ageGroup: String = "UNKNOWN",
    val gender: String = "UNSPECIFIED",
    val avatarKey: String? = null,
    val customPhotoUri: String? = null,
    val isActive: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val remoteId: String? = null
)
