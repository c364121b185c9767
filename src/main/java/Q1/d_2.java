package Q1;

import R1.g_2;

/**
 * Restricted-suspension continuation; the base constructor rejects any non-empty context.
 */
public final class d_2 extends g_2 {
    @Override
    public final Object invokeSuspend(Object obj) {
        L1.a_2.e(obj);
        return obj;
    }

    public d_2(P1.d_2 continuation) {
        super(continuation);
    }
}
