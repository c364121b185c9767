package app.mode

/**
 * Onboarding wizard progress as PreferenceModeStore keeps it between launches: whether a language
 * was chosen, the current step's name and the profile being set up.
 */
data class SemanticsState(
  @JvmField val langChosen: Boolean,
  @JvmField val step: String,
  @JvmField val profileId: Long,
  @JvmField val profileName: String,
  @JvmField val ageGroup: String,
  @JvmField val gender: String,
  @JvmField val avatarKey: String?,
  @JvmField val customPhotoUri: String?,
  @JvmField val selectedPackages: Set<String>?,
)
