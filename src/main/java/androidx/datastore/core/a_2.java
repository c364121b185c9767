package androidx.datastore.core;

import app.jobs.D0_2;
import app.jobs.O_2;

/**
 * Dispose handle whose action depends on c. When c is 0 it passes d and e to
 * MulticastFileObserver.Companion.a; otherwise it removes e through d.c.removeCallbacks.
 */
public final class a_2 implements O_2 {
    public final int c;
    public final Object d;
    public final Object e;

    /**
     * d and e must match the casts for the chosen kind, or dispose throws ClassCastException.
     */
    public a_2(int i, Object obj, Object obj2) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override
    public final void dispose() {
        switch (this.c) {
            case 0:
                MulticastFileObserver.Companion.a((String) this.d, (Y1.c_2) this.e);
                return;
            default:
                ((l2.c_2) this.d).c.removeCallbacks((D0_2) this.e);
                return;
        }
    }
}
