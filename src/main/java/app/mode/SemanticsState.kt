package app.mode

/**
 * Onboarding wizard progress as PreferenceModeStore keeps it between launches: whether a language
 * was chosen, the current step's name and the profile being set up.
 */
data class SemanticsState(
  val langChosen: Boolean,
  val step: String,
  val profileId: Long,
  val profileName: String,
  val ageGroup: String,
  val gender: String,
  val avatarKey: String?,
  val customPhotoUri: String?,
  val selectedPackages: Set<String>?,
)
