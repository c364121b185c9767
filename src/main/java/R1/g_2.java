package R1;

import P1.j_2;

public abstract class g_2 extends a_2 {
    public g_2(P1.d_2 continuation) {
        super(continuation);
        // A null continuation skips the check; any context other than j_2.c is rejected.
        if (continuation != null && continuation.getContext() != j_2.c) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public P1.i_2 getContext() {
        return j_2.c;
    }
}
