/*
 * Empty holder tied by Hilt's OriginatingElement to HomeViewModel; the private constructor keeps
 * it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent.remote;

import dagger.hilt.codegen.OriginatingElement;

import ui.parent.remote.HomeViewModel;

@OriginatingElement(
    topLevelClass = HomeViewModel.class
)
public final class ParentAuthViewModel_HiltModules {
  private ParentAuthViewModel_HiltModules() {}
}
