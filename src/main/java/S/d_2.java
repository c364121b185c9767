/*
 * A singleton CreationExtras key with no behaviour of its own, so it is told apart by identity
 * alone.
 */
package S;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class d_2 implements CreationExtras.Key {
    public static final d_2 c = new d_2();
}
