/*
 * Empty holder tied by Hilt's OriginatingElement to AppRulesViewModel; the private constructor
 * keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent;

import dagger.hilt.codegen.OriginatingElement;

import app.parent.AppRulesViewModel;

@OriginatingElement(
    topLevelClass = AppRulesViewModel.class
)
public final class RulesEditorViewModel_HiltModules {
  private RulesEditorViewModel_HiltModules() {}
}
