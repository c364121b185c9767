/*
 * Empty holder tied by Hilt's OriginatingElement to LauncherThemeViewModel; the private
 * constructor keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.launcher;

import dagger.hilt.codegen.OriginatingElement;

import launcher.LauncherThemeViewModel;

@OriginatingElement(
    topLevelClass = LauncherThemeViewModel.class
)
public final class LauncherThemeViewModel_HiltModules {
  private LauncherThemeViewModel_HiltModules() {}
}
