/*
 * Empty holder tied by Hilt's OriginatingElement to ScreenViewModel; the private constructor keeps
 * it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.onboarding;

import dagger.hilt.codegen.OriginatingElement;

import onboarding.ScreenViewModel;

@OriginatingElement(
    topLevelClass = ScreenViewModel.class
)
public final class ParentModeViewModel_HiltModules {
  private ParentModeViewModel_HiltModules() {}
}
