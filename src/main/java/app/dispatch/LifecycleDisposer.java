/*
 * Undoes a disposable effect when it leaves composition. Most ids remove the observer in $arg1
 * from the lifecycle of $arg0. Id 3 instead reports every entry in a State-held back-stack list as
 * finished to a ComposeNavigator. The branch is fixed by classId at construction, so callers must
 * pair each id with arguments of the types that branch casts to.
 */
package app.dispatch;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

import java.util.List;

public final class LifecycleDisposer implements DisposableEffectResult {
    /**
     * Ids 0, 1 and 4 to 7, plus any id other than 2, 3 and 8, expect $arg1 to be a
     * StateChangeDispatcher.
     */
    public final int classId;
    public final Object $arg0;
    public final Object $arg1;

    public LifecycleDisposer(int classId, Object arg0, Object arg1) {
        this.classId = classId;
        this.$arg0 = arg0;
        this.$arg1 = arg1;
    }

    @Override  // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch(this.classId) {
            // Several ids share this removal, so behaviour does not depend on which of them is
            // chosen.
            case 0: {
                ((androidx.lifecycle.LifecycleOwner)this.$arg0).getLifecycle().removeObserver(((StateChangeDispatcher)this.$arg1));
                return;
            }
            case 1: {
                ((androidx.lifecycle.LifecycleOwner)this.$arg0).getLifecycle().removeObserver(((StateChangeDispatcher)this.$arg1));
                return;
            }
            // The owner here is a NavBackStackEntry, whose own lifecycle holds a
            // LifecycleEventObserver.
            case 2: {
                ((androidx.navigation.NavBackStackEntry)this.$arg0).getLifecycle().removeObserver(((androidx.lifecycle.LifecycleEventObserver)this.$arg1));
                return;
            }
            case 3: {
                // Reads the list when dispose runs, not when the effect started. An empty list
                // completes nothing.
                for(androidx.navigation.NavBackStackEntry entry: (List<androidx.navigation.NavBackStackEntry>)((State)this.$arg0).getValue()) {
                    ((androidx.navigation.compose.ComposeNavigator)this.$arg1).onTransitionComplete(entry);
                }
                return;
            }
            case 4: {
                ((androidx.lifecycle.LifecycleOwner)this.$arg0).getLifecycle().removeObserver(((StateChangeDispatcher)this.$arg1));
                return;
            }
            case 5: {
                ((androidx.lifecycle.LifecycleOwner)this.$arg0).getLifecycle().removeObserver(((StateChangeDispatcher)this.$arg1));
                return;
            }
            case 6: {
                ((androidx.lifecycle.LifecycleOwner)this.$arg0).getLifecycle().removeObserver(((StateChangeDispatcher)this.$arg1));
                return;
            }
            case 7: {
                ((androidx.lifecycle.LifecycleOwner)this.$arg0).getLifecycle().removeObserver(((StateChangeDispatcher)this.$arg1));
                return;
            }
            // Casts to the general LifecycleObserver type, so this id accepts observers other than
            // StateChangeDispatcher.
            case 8: {
                ((androidx.lifecycle.LifecycleOwner)this.$arg0).getLifecycle().removeObserver(((androidx.lifecycle.LifecycleObserver)this.$arg1));
                return;
            }
            default: {
                ((androidx.lifecycle.LifecycleOwner)this.$arg0).getLifecycle().removeObserver(((StateChangeDispatcher)this.$arg1));
            }
        }
    }
}
