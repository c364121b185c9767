/*
 * Function0 whose invoke branches on $r8$classId and casts f$0 to the matching type, returning
 * Unit on both paths, so the caller must pair each kind with the right object.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Kind 0 resumes a still-active continuation; any other kind clears the client's connection.
public final class ActionThunk implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public ActionThunk(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        if (this.$r8$classId != 0) {
            ((PaymentClient) this.f$0).connection = null;
            return Unit.INSTANCE;
        }
        kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) this.f$0;
        boolean active = continuation.isActive();
        Unit unit = Unit.INSTANCE;
        // Checking isActive first means a continuation that already finished or was cancelled is
        // left untouched instead of being resumed a second time.
        if (active) {
            continuation.resumeWith(unit);
        }
        return unit;
    }
}
