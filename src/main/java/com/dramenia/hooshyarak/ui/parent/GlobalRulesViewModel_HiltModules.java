/*
 * Empty holder tied by Hilt's OriginatingElement to ControlsViewModel; the private constructor
 * keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent;

import dagger.hilt.codegen.OriginatingElement;

import app.parent.ControlsViewModel;

@OriginatingElement(
    topLevelClass = ControlsViewModel.class
)
public final class GlobalRulesViewModel_HiltModules {
  private GlobalRulesViewModel_HiltModules() {}
}
