/*
 * Restores the wizard on start by reading the persisted settings once and resolving the profile id
 * and the step to resume at. It then pushes everything into the UI state in a single update. Step
 * corrections run before that update, so the UI receives the corrected step directly. App loading
 * starts only after the state already says APPS.
 */
package onboarding

import android.os.Build
import app.permission.Manufacturer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.mode.ParentMode

/**
 * Reads the stored onboarding settings once and mirrors them (profile data,
 * current onboarding step, device maker) into the UI state.
 */
class StateSyncRunner(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // first() takes one snapshot; later settings changes are not observed here.
        val settings = viewModel.modeManager.wizardProgressHolder.first()
        viewModel.profileId = settings.profileId
        if (viewModel.profileId == 0L) {
            // No id stored yet: fall back to the current profile, if any.
            val profile = viewModel.profileRepository.getActiveProfile()
            if (profile != null) {
                viewModel.profileId = profile.id
            }
        }
        viewModel.savedSelection = settings.selectedPackages

        // Unknown stored step names restart at the welcome screen.
        var step: OnboardingStep = runCatching { OnboardingStep.valueOf(settings.step) }
            .getOrDefault(OnboardingStep.WELCOME)
        // A stored PIN step is skipped to PROFILE when pinVerifier.check() returns true.
        if (step == OnboardingStep.PIN) {
            if (viewModel.pinVerifier.check()) {
                step = OnboardingStep.PROFILE
            }
        }
        // Pairing applies only in CHILD mode; in any other mode a saved PAIRING step resumes at
        // APPS.
        if (step == OnboardingStep.PAIRING && viewModel.modeManager.modeHolder.value != ParentMode.CHILD) {
            step = OnboardingStep.APPS
        }

        viewModel.state.update { ui ->
            val gender = settings.gender
            // When avatarKey is unset it falls back by gender: "GIRL" gives avatar_girl_1, and any
            // other value, null included, gives avatar_boy_1.
            ui.copy(
                languageChosen = settings.langChosen,
                step = step,
                ageGroup = settings.ageGroup,
                profileName = settings.profileName,
                gender = gender,
                avatarKey = settings.avatarKey ?: if (gender == "GIRL") "avatar_girl_1" else "avatar_boy_1",
                customPhotoUri = settings.customPhotoUri,
                permissions = viewModel.permissionChecker.checkAll(),
                manufacturer = detectManufacturer(),
            )
        }
        if (step == OnboardingStep.APPS) {
            viewModel.loadApps()
        }
    }

    /**
     * Maps Build.MANUFACTURER case-insensitively, so "REDMI" yields XIAOMI and "Honor" yields
     * HUAWEI; unknown or null makers give GENERIC.
     */
    private fun detectManufacturer(): Manufacturer {
        val maker: String? = Build.MANUFACTURER
        return when {
            maker == null -> Manufacturer.GENERIC
            maker.equals("Xiaomi", ignoreCase = true) || maker.equals("Redmi", ignoreCase = true) -> Manufacturer.XIAOMI
            maker.equals("Huawei", ignoreCase = true) || maker.equals("Honor", ignoreCase = true) -> Manufacturer.HUAWEI
            maker.equals("samsung", ignoreCase = true) -> Manufacturer.SAMSUNG
            else -> Manufacturer.GENERIC
        }
    }
}
