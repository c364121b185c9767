/*
 * Deletes the profile by id directly, without the last-profile check.
 */
package app.ui.settings

suspend fun ProfileViewModel.removeProfile(id: Long) {
    profilesRepo.deleteProfile(id)
}
