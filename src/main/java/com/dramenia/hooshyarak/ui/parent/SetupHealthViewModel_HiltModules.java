/*
 * Empty holder tied by Hilt's OriginatingElement to GlobalRulesViewModel; the private constructor
 * keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent;

import dagger.hilt.codegen.OriginatingElement;

import app.parent.GlobalRulesViewModel;

@OriginatingElement(
    topLevelClass = GlobalRulesViewModel.class
)
public final class SetupHealthViewModel_HiltModules {
  private SetupHealthViewModel_HiltModules() {}
}
