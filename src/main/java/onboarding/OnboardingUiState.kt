package onboarding

import app.permission.Manufacturer
import app.permission.SettingItem

/** Orders of the wizard's app list. */
enum class OnboardingAppsSort {
    /** Sensitive apps first, then selected ones, then by label. */
    AGE_FILTERED_FIRST,
    SELECTED_FIRST,
    ALPHABETICAL,
}

typealias AgeFilter = OnboardingAppsSort

/**
 * Everything the wizard shows. permissions holds the granted flag of each SettingItem, and
 * languageCode the code of the app language chosen on the profile step.
 */
data class OnboardingUiState(
    val languageChosen: Boolean,
    val step: OnboardingStep,
    val profileName: String,
    val ageGroup: String,
    val gender: String,
    val avatarKey: String,
    val customPhotoUri: String?,
    val appsLoading: Boolean,
    val appsSort: OnboardingAppsSort,
    val apps: List<AppSelectionEntry>,
    val permissions: Map<SettingItem, Boolean>,
    val manufacturer: Manufacturer,
    val languageCode: String = "",
) {
    val currentStep: OnboardingStep get() = step
    val grantStatus: Map<SettingItem, Boolean> get() = permissions
    val oemGuide: Manufacturer get() = manufacturer
}
