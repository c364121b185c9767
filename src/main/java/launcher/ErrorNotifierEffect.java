/*
 * Loads the tap sound of a single LauncherTheme into a SoundEffectPlayer when the shared
 * LauncherUiState has sounds enabled. It runs as a coroutine body that finishes without
 * suspending. invoke builds a fresh instance through create, bound to the caller's continuation,
 * and runs invokeSuspend with Unit at once. The state is read only at that moment, so a later
 * change to soundsEnabled has no effect until the effect is launched again.
 */
package launcher;

import androidx.compose.runtime.State;

import app.launcher.theme.LauncherTheme;
import app.launcher.theme.ThemeSounds;
import app.theme.SoundEffectPlayer;

import kotlin.ResultKt;
import kotlin.Unit;
public final class ErrorNotifierEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final SoundEffectPlayer onError;
    public final LauncherTheme item;
    public final State errorState;

    public ErrorNotifierEffect(SoundEffectPlayer soundEffectPlayer, LauncherTheme launcherTheme, State state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onError = soundEffectPlayer;
        this.item = launcherTheme;
        this.errorState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SoundEffectPlayer soundEffectPlayer = this.onError;
        LauncherTheme launcherTheme = this.item;
        return new ErrorNotifierEffect(soundEffectPlayer, launcherTheme, this.errorState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        ErrorNotifierEffect errorNotifierEffect = (ErrorNotifierEffect) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        errorNotifierEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before any state is read.
        ResultKt.throwOnFailure(obj);
        LauncherUiState launcherUiState = (LauncherUiState) this.errorState.getValue();
        if (launcherUiState.soundsEnabled) {
            LauncherTheme item = this.item;
            ThemeSounds themeSounds = item.sounds;
            // A theme with no sounds record still causes a load call, passing null.
            String str = themeSounds != null ? themeSounds.tap : null;
            this.onError.load(str);
        }
        return Unit.INSTANCE;
    }
}
