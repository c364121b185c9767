package com.dramenia.hooshyarak.ui.onboarding;

import dagger.hilt.codegen.OriginatingElement;

import onboarding.ControlsViewModel;

@OriginatingElement(
    topLevelClass = ControlsViewModel.class
)
public final class OnboardingViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated.
   */
  private OnboardingViewModel_HiltModules() {}
}
