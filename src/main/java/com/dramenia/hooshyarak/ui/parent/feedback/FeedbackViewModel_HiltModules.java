/*
 * Empty holder tied by Hilt's OriginatingElement to FeedbackViewModel; the private constructor
 * keeps it from being instantiated.
 */
package com.dramenia.hooshyarak.ui.parent.feedback;

import dagger.hilt.codegen.OriginatingElement;

import app.feedback.FeedbackViewModel;

@OriginatingElement(
    topLevelClass = FeedbackViewModel.class
)
public final class FeedbackViewModel_HiltModules {
  private FeedbackViewModel_HiltModules() {}
}
