/*
 * Empty holder tied by Hilt's OriginatingElement to ui.parent.billing.BillingViewModel; the
 * private constructor keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent.billing;

import dagger.hilt.codegen.OriginatingElement;

import ui.parent.billing.BillingViewModel;

@OriginatingElement(
    topLevelClass = BillingViewModel.class
)
public final class PremiumStatusViewModel_HiltModules {
  private PremiumStatusViewModel_HiltModules() {}
}
