/*
 * Empty view model with no state or methods, created through Hilt injection.
 */
package onboarding;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
@StabilityInferred(parameters = 0)
public final class ScreenViewModel extends ViewModel {
}
