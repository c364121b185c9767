/*
 * Empty holder that Hilt's OriginatingElement ties to MainRootViewModel; its private constructor
 * blocks instantiation.
 */
package com.dramenia.hooshyarak.ui;

import dagger.hilt.codegen.OriginatingElement;

import app.ui.main.MainRootViewModel;

@OriginatingElement(
    topLevelClass = MainRootViewModel.class
)
public final class MainRootViewModel_HiltModules {
  private MainRootViewModel_HiltModules() {}
}
