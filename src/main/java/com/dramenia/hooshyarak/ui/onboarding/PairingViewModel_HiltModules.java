/*
 * Empty holder that Hilt's OriginatingElement ties to onboarding.PairingViewModel; its private
 * constructor blocks instantiation.
 */
package com.dramenia.hooshyarak.ui.onboarding;

import dagger.hilt.codegen.OriginatingElement;

import onboarding.PairingViewModel;

@OriginatingElement(
    topLevelClass = PairingViewModel.class
)
public final class PairingViewModel_HiltModules {
  private PairingViewModel_HiltModules() {}
}
