/*
 * Puts one of two dispose actions behind DisposableHandle, chosen by c. When c is 0, dispose calls
 * MulticastFileObserver.Companion.observe$lambda$4 with d cast to String and e cast to Function1.
 * Any other value removes e, as a Runnable, from the handler of the HandlerContext held in d.
 */
package androidx.datastore.core;

import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.DisposableHandle;

public final class a_2 implements DisposableHandle {
    public final int c;
    public final Object d;
    public final Object e;

    public a_2(int i, Object obj, Object obj2) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override
    public final void dispose() {
        switch (this.c) {
            case 0:
                MulticastFileObserver.Companion.observe$lambda$4((String) this.d, (kotlin.jvm.functions.Function1) this.e);
                return;
            default:
                ((HandlerContext) this.d).handler.removeCallbacks((Runnable) this.e);
                return;
        }
    }
}
