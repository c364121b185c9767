/*
 * Empty holder tied by Hilt's OriginatingElement to LimitsViewModel; the private constructor keeps
 * it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent.overrides;

import dagger.hilt.codegen.OriginatingElement;

import ui.parent.overrides.LimitsViewModel;

@OriginatingElement(
    topLevelClass = LimitsViewModel.class
)
public final class OverridesViewModel_HiltModules {
  private OverridesViewModel_HiltModules() {}
}
