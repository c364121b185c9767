/*
 * Empty holder that Hilt's OriginatingElement ties to AppListViewModel; its private constructor
 * blocks instantiation.
 */
package com.dramenia.hooshyarak.ui.parent;

import dagger.hilt.codegen.OriginatingElement;

import app.parent.AppListViewModel;

@OriginatingElement(
    topLevelClass = AppListViewModel.class
)
public final class AppsListViewModel_HiltModules {
  private AppsListViewModel_HiltModules() {}
}
