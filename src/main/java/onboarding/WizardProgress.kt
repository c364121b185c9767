package onboarding

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.mode.ModeController
import app.mode.PreferenceModeStore.Companion.wizardAgeGroupKey
import app.mode.PreferenceModeStore.Companion.wizardAvatarKey
import app.mode.PreferenceModeStore.Companion.wizardCustomPhotoKey
import app.mode.PreferenceModeStore.Companion.wizardGenderKey
import app.mode.PreferenceModeStore.Companion.wizardLangChosenKey
import app.mode.PreferenceModeStore.Companion.wizardProfileIdKey
import app.mode.PreferenceModeStore.Companion.wizardProfileNameKey
import app.mode.PreferenceModeStore.Companion.wizardSelectedPkgsKey
import app.mode.PreferenceModeStore.Companion.wizardStepKey
import app.mode.SemanticsState

/**
 * Rewrites the stored wizard progress with [transform] (a SemanticsState mapper such as StateMapper
 * or SetFilter), inside one store transaction, so that the wizard resumes where it was left.
 */
internal suspend fun ModeController.updateSettings(transform: (SemanticsState) -> Any?) {
    updateWizard { prefs ->
        val current = SemanticsState(
            prefs[wizardLangChosenKey] ?: false,
            prefs[wizardStepKey] ?: "WELCOME",
            prefs[wizardProfileIdKey] ?: 0L,
            prefs[wizardProfileNameKey] ?: "",
            prefs[wizardAgeGroupKey] ?: "4-6",
            prefs[wizardGenderKey] ?: "BOY",
            prefs[wizardAvatarKey],
            prefs[wizardCustomPhotoKey],
            prefs[wizardSelectedPkgsKey],
        )
        val next = transform(current) as SemanticsState
        prefs[wizardLangChosenKey] = next.langChosen
        prefs[wizardStepKey] = next.step
        prefs[wizardProfileIdKey] = next.profileId
        prefs[wizardProfileNameKey] = next.profileName
        prefs[wizardAgeGroupKey] = next.ageGroup
        prefs[wizardGenderKey] = next.gender
        prefs.putOrRemove(wizardAvatarKey, next.avatarKey)
        prefs.putOrRemove(wizardCustomPhotoKey, next.customPhotoUri)
        prefs.putOrRemove(wizardSelectedPkgsKey, next.selectedPackages)
    }
}

private fun <T> MutablePreferences.putOrRemove(key: Preferences.Key<T>, value: T?) {
    if (value == null) remove(key) else set(key, value)
}
