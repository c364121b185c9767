/*
 * Empty holder tied by Hilt's OriginatingElement to BillingViewModel2; the private constructor
 * keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent.billing;

import dagger.hilt.codegen.OriginatingElement;

import ui.parent.billing.BillingViewModel2;

@OriginatingElement(
    topLevelClass = BillingViewModel2.class
)
public final class BillingViewModel_HiltModules {
  private BillingViewModel_HiltModules() {}
}
