/*
 * Inserts a new profile with a trimmed name and the given fields. When a positive source id is
 * given, it then copies that profile's app rules and global rule onto the new one.
 */
package app.ui.settings

import app.model2.Profile

suspend fun ProfileViewModel.saveProfile(title: String, subtitle: String, detail: String, note: String?, extra: String?, sourceId: Long?) {
    val newId = profilesRepo.insertProfile(
        Profile(
            name = title.trim(),
            ageGroup = subtitle,
            gender = detail,
            avatarKey = note,
            customPhotoUri = extra,
        )
    )
    // Copy the rules of the source profile onto the new one
    if (sourceId != null && sourceId > 0L) {
        rulesRepo.getAppRules(sourceId).forEach { rulesRepo.saveAppRule(it.copy(id = 0, profileId = newId)) }
        // A source with no global rule is skipped here, but its app rules are still copied.
        rulesRepo.getGlobalRule(sourceId)?.let { rulesRepo.setGlobalRule(it.copy(profileId = newId)) }
    }
}
