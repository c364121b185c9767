/*
 * Empty holder tied by Hilt's OriginatingElement annotation to AdminFeedbackViewModel; the private
 * constructor keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent.feedback;

import dagger.hilt.codegen.OriginatingElement;

import app.feedback.AdminFeedbackViewModel;

@OriginatingElement(
    topLevelClass = AdminFeedbackViewModel.class
)
public final class AdminFeedbackViewModel_HiltModules {
  private AdminFeedbackViewModel_HiltModules() {}
}
