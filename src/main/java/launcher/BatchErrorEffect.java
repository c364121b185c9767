/*
 * Preloads the tap sound of every theme in a list into a SoundEffectPlayer. It runs once, as a
 * coroutine body that never suspends. invoke copies the captured states and player into a fresh
 * instance through create and runs invokeSuspend straight away. The body reads three shared
 * Compose states in order: the enabled flag, then soundsEnabled from the LauncherUiState, and only
 * then the LauncherThemeUiState list. The list is therefore not read when either gate is off.
 */
package launcher;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.launcher.theme.LauncherTheme;
import app.launcher.theme.ThemeSounds;
import app.theme.SoundEffectPlayer;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
public final class BatchErrorEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final MutableState enabled;
    public final State policyState;
    public final State listState;
    public final SoundEffectPlayer onError;

    public BatchErrorEffect(MutableState mutableState, State state, State state2, SoundEffectPlayer soundEffectPlayer, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = mutableState;
        this.policyState = state;
        this.listState = state2;
        this.onError = soundEffectPlayer;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MutableState mutableState = this.enabled;
        State state = this.policyState;
        State state2 = this.listState;
        return new BatchErrorEffect(mutableState, state, state2, this.onError, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        // create returns a new instance bound to the given continuation, holding the same state
        // and player references as this one.
        BatchErrorEffect batchErrorEffect = (BatchErrorEffect) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        batchErrorEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result; any other argument is
        // ignored.
        ResultKt.throwOnFailure(obj);
        Boolean bool = (Boolean) this.enabled.getValue();
        if (bool.booleanValue()) {
            LauncherUiState launcherUiState = (LauncherUiState) this.policyState.getValue();
            if (launcherUiState.soundsEnabled) {
                LauncherThemeUiState launcherThemeUiState = (LauncherThemeUiState) this.listState.getValue();
                Iterator iterator = launcherThemeUiState.themes.iterator();
                while (iterator.hasNext()) {
                    LauncherTheme launcherTheme = (LauncherTheme) iterator.next();
                    ThemeSounds themeSounds = launcherTheme.sounds;
                    // A theme without a ThemeSounds record still triggers a load call, with null
                    // as its argument. For three themes where one lacks sounds, load runs three
                    // times, once with null.
                    String str = themeSounds != null ? themeSounds.tap : null;
                    this.onError.load(str);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
