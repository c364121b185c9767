/*
 * Empty holder tied by Hilt's OriginatingElement to app.parent.PairingViewModel; the private
 * constructor keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent;

import dagger.hilt.codegen.OriginatingElement;

import app.parent.PairingViewModel;

@OriginatingElement(
    topLevelClass = PairingViewModel.class
)
public final class ChildStatusViewModel_HiltModules {
  private ChildStatusViewModel_HiltModules() {}
}
