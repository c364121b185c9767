/*
 * Empty holder that Hilt's OriginatingElement ties to AppLimitsViewModel; its private constructor
 * blocks instantiation.
 */
package com.dramenia.hooshyarak.ui.launcher;

import dagger.hilt.codegen.OriginatingElement;

import launcher.AppLimitsViewModel;

@OriginatingElement(
    topLevelClass = AppLimitsViewModel.class
)
public final class LauncherViewModel_HiltModules {
  private LauncherViewModel_HiltModules() {}
}
