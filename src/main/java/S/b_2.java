package S;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;

public final class b_2 implements a0_2 {
    public static final b_2 a = new b_2();

    /**
     * creationExtras is ignored; the model is built from the class alone.
     */
    @Override
    public final ViewModel create(f2.c_2 modelClass, Q.c_2 creationExtras) {
        return J2.d_2.u(a2.a_2.q(modelClass));
    }
}
