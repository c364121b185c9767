/*
 * Wraps a MainRootViewModel in a Kotlin no-argument function, so a refresh can be passed wherever
 * a Function0 callback is expected; invoke returns Unit.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import app.ui.main.MainRootViewModel;

import kotlin.Unit;

/** Click actions that refresh the view model; every variant does the same. */
public final class ActionLambda implements Function0 {
  public final int classId;
  /**
   * Kept for the lambda's whole life; each invoke calls refresh on this same instance.
   */
  public final MainRootViewModel viewModel;

  public ActionLambda(MainRootViewModel mainRootViewModel, int i) {
    this.classId = i;
    this.viewModel = mainRootViewModel;
  }

  @Override
  public final Object invoke() {
    int i = this.classId;
    MainRootViewModel mainRootViewModel = this.viewModel;
    switch (i) {
      case 0:
        mainRootViewModel.refresh();
        return Unit.INSTANCE;
      case 1:
        mainRootViewModel.refresh();
        return Unit.INSTANCE;
      case 2:
        mainRootViewModel.refresh();
        return Unit.INSTANCE;
      default:
        mainRootViewModel.refresh();
        return Unit.INSTANCE;
    }
  }
}
