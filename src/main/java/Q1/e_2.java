package Q1;

import P1.i_2;

/**
 * The continuation body returns the resumed value as its own result.
 */
public final class e_2 extends R1.c_2 {
    @Override
    public final Object invokeSuspend(Object obj) {
        L1.a_2.e(obj);
        return obj;
    }

    public e_2(i_2 coroutineContext, P1.d_2 continuation) {
        super(coroutineContext, continuation);
    }
}
