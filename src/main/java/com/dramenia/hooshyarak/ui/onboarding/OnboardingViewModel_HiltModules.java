/*
 * Empty holder tied by Hilt's OriginatingElement to OnboardingViewModel; the private constructor
 * keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.onboarding;

import dagger.hilt.codegen.OriginatingElement;

import onboarding.OnboardingViewModel;

@OriginatingElement(
    topLevelClass = OnboardingViewModel.class
)
public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() {}
}
