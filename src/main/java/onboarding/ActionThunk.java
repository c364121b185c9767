/*
 * No-argument callback whose behaviour depends on kind. Kind 0 returns onboarding progress as a
 * Float. Kind 1 removes one time window from the selected day in the rules editor state and
 * returns Unit. Any other kind toggles an integer in a set held in a MutableState. The count field
 * means a step total, a list index or a set element, depending on kind, and state is cast to a
 * matching type.
 */
package onboarding;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.parent.AppRulesViewModel;
import app.parent.RulesEditorUiState;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ActionThunk implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final int count;
    public final Object state;

    /**
     * This constructor always selects the toggle branch, with count as the element to toggle.
     */
    public ActionThunk(int count, MutableState mutableState) {
        this.kind = 2;
        this.count = count;
        this.state = mutableState;
    }

    public ActionThunk(Object state, int count, int kind) {
        this.kind = kind;
        this.state = state;
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Counts step ordinals from one, so ordinal 2 with count 5 gives 3/5 = 0.6; float
                // division means a count of 0 yields Infinity instead of throwing.
                return Float.valueOf(((float) (((OnboardingStep) this.state).ordinal() + 1)) / ((float) this.count));
            case 1:
                MutableStateFlow mutableStateFlow = ((AppRulesViewModel) this.state).uiState;
                Object value;
                RulesEditorUiState rulesEditorUiState;
                Map windowsMap;
                Integer num;
                ArrayList arrayList;
                // Drops the window at index count from the selected day and retries until the state update wins
                do {
                    value = mutableStateFlow.getValue();
                    rulesEditorUiState = (RulesEditorUiState) value;
                    windowsMap = rulesEditorUiState.windowsByDay;
                    num = rulesEditorUiState.selectedDay;
                    Iterable iterable = (List) windowsMap.get(num);
                    // A day missing from the map is treated as an empty list, so the update stores
                    // an empty list for that day.
                    if (iterable == null) {
                        iterable = EmptyList.INSTANCE;
                    }
                    int skipIndex = this.count;
                    arrayList = new ArrayList();
                    int index = 0;
                    for (Object obj : iterable) {
                        int next = index + 1;
                        // Guards the counter against wrapping negative after more than
                        // Int.MAX_VALUE elements.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // For windows [a, b, c] and count 1 the result is [a, c]; a negative or
                        // too-large count copies the list unchanged.
                        if (index != skipIndex) {
                            arrayList.add(obj);
                        }
                        index = next;
                    }
                } while (!mutableStateFlow.compareAndSet(value, RulesEditorUiState.copy$default(rulesEditorUiState, null, null, null, false, 0, 0, MapsKt.plus(windowsMap, new Pair(num, arrayList)), null, false, false, 3839)));
                return Unit.INSTANCE;
            default:
                MutableState mutableState = (MutableState) this.state;
                // Present elements are removed and absent ones added; plus and minus build a new
                // set, which is stored instead of changing the old one in place.
                if (((Set) mutableState.getValue()).contains(Integer.valueOf(this.count))) {
                    mutableState.setValue(SetsKt.minus((Set) mutableState.getValue(), Integer.valueOf(this.count)));
                } else {
                    mutableState.setValue(SetsKt.plus((Set) mutableState.getValue(), Integer.valueOf(this.count)));
                }
                return Unit.INSTANCE;
        }
    }
}
