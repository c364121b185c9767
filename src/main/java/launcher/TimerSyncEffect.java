/*
 * Keeps a LauncherThemeViewModel watching the theme whose id is in the shared LauncherUiState. It
 * runs as a coroutine body that does not suspend and compares that id with the view model's
 * cachedId. On a change it cancels the view model's activeJob, launches an ObserveSelectedThemeJob
 * in the view model's scope and stores the new job back. cachedId and activeJob belong to the view
 * model, so they persist across launches of this effect.
 */
package launcher;

import androidx.compose.runtime.State;

import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.Unit;
public final class TimerSyncEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final LauncherThemeViewModel viewModel;
    public final State durationState;

    public TimerSyncEffect(LauncherThemeViewModel launcherThemeViewModel, State state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = launcherThemeViewModel;
        this.durationState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TimerSyncEffect(this.viewModel, this.durationState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        TimerSyncEffect timerSyncEffect = (TimerSyncEffect) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        timerSyncEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LauncherUiState launcherUiState = (LauncherUiState) this.durationState.getValue();
        // A null id leaves cachedId and any running job untouched.
        Long stepIndex = launcherUiState.themeId;
        if (stepIndex != null) {
            long longValue = stepIndex.longValue();
            LauncherThemeViewModel launcherThemeViewModel = this.viewModel;
            Long cachedId = launcherThemeViewModel.cachedId;
            // Restart the observing job only when the id changed.
            if (cachedId == null || cachedId.longValue() != longValue) {
                // With cachedId 5, an id of 5 does nothing. An id of 7 stores 7, cancels the job
                // started for 5 and launches one for 7.
                launcherThemeViewModel.cachedId = Long.valueOf(longValue);
                Job activeJob = launcherThemeViewModel.activeJob;
                if (activeJob != null) {
                    activeJob.cancel(null);
                }
                kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(launcherThemeViewModel);
                ObserveSelectedThemeJob observeSelectedThemeJob = new ObserveSelectedThemeJob(launcherThemeViewModel, longValue, null);
                // The job is launched in viewModelScope, so it also ends when the view model is
                // cleared.
                Job job = kotlinx.coroutines.BuildersKt.launch(scope, null, null, observeSelectedThemeJob, 3);
                launcherThemeViewModel.activeJob = job;
            }
        }
        return Unit.INSTANCE;
    }
}
