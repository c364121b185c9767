/*
 * Captures Timber's Forest in a and starts the volatile tree array b empty, so readers see zero
 * trees rather than null.
 */
package R2;

import java.util.ArrayList;

import timber.log.Timber;

public abstract class a_2 {
    public static final Timber.Tree a;
    public static volatile Timber.Tree[] b;

    static {
        Timber.Tree instance = Timber.Forest;
        new ThreadLocal<>();
        a = instance;
        new ArrayList<>();
        b = new Timber.Tree[0];
    }
}
