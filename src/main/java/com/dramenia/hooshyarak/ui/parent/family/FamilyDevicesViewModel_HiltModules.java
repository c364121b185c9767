/*
 * Empty holder tied by Hilt's OriginatingElement annotation to FamilyDevicesViewModel; the private
 * constructor keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent.family;

import dagger.hilt.codegen.OriginatingElement;

import app.devicefamily.FamilyDevicesViewModel;

@OriginatingElement(
    topLevelClass = FamilyDevicesViewModel.class
)
public final class FamilyDevicesViewModel_HiltModules {
  private FamilyDevicesViewModel_HiltModules() {}
}
