package app.ui.settings

suspend fun ProfileViewModel.updateProfile(id: Long, name: String, subtitle: String, detail: String, note: String, extra: String) {
    // An unknown id is ignored, and nothing is written.
    val current = profilesRepo.getProfile(id) ?: return
    // The name is trimmed, as in saveProfile.
    profilesRepo.updateProfile(current.copy(name = name.trim(), subtitle = subtitle, detail = detail, note = note, extra = extra))
}
