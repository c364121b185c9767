package app.ui.settings

import app.model2.Profile

suspend fun ProfileViewModel.saveProfile(title: String, subtitle: String, detail: String, note: String, extra: String, sourceId: Long?) {
    val newId = profilesRepo.saveProfile(
        Profile(
            name = title.trim(),
            subtitle = subtitle,
            detail = detail,
            note = note,
            extra = extra,
        )
    )
    // Copy the rules of the source profile onto the new one
    if (sourceId != null && sourceId > 0L) {
        // Each copied rule is moved to the new profile with its package name cleared; a sourceId
        // of zero or below copies nothing.
        rulesRepo.rulesFor(sourceId).forEach { rulesRepo.saveRule(it.copy(profileId = newId, packageName = null)) }
        // Global rules may be absent, in which case only the per-rule copies exist.
        rulesRepo.globalRulesFor(sourceId)?.let { rulesRepo.saveGlobalRules(it.copy(profileId = newId)) }
    }
}
