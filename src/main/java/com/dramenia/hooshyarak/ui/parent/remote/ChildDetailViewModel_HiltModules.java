/*
 * Empty holder tied by Hilt's OriginatingElement to RemoteViewModel; the private constructor keeps
 * it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent.remote;

import dagger.hilt.codegen.OriginatingElement;

import ui.parent.remote.RemoteViewModel;

@OriginatingElement(
    topLevelClass = RemoteViewModel.class
)
public final class ChildDetailViewModel_HiltModules {
  private ChildDetailViewModel_HiltModules() {}
}
