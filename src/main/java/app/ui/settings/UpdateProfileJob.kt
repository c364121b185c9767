/*
 * Loads the profile by id and saves it with a trimmed name and the new fields; an unknown id does
 * nothing.
 */
package app.ui.settings

suspend fun ProfileViewModel.updateProfile(id: Long, name: String, subtitle: String, detail: String, note: String?, extra: String?) {
    val current = profilesRepo.getProfileById(id) ?: return
    profilesRepo.updateProfile(current.copy(name = name.trim(), ageGroup = subtitle, gender = detail, avatarKey = note, customPhotoUri = extra))
}
