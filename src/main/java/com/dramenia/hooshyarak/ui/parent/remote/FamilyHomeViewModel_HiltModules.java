/*
 * Empty holder tied by Hilt's OriginatingElement to ParentViewModel; the private constructor keeps
 * it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent.remote;

import dagger.hilt.codegen.OriginatingElement;

import ui.parent.remote.ParentViewModel;

@OriginatingElement(
    topLevelClass = ParentViewModel.class
)
public final class FamilyHomeViewModel_HiltModules {
  private FamilyHomeViewModel_HiltModules() {}
}
