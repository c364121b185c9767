/*
 * Empty holder tied by Hilt's OriginatingElement to AccountViewModel; the private constructor
 * keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent.home;

import dagger.hilt.codegen.OriginatingElement;

import app.ui.home.AccountViewModel;

@OriginatingElement(
    topLevelClass = AccountViewModel.class
)
public final class AdminAccessViewModel_HiltModules {
  private AdminAccessViewModel_HiltModules() {}
}
