/*
 * Loading this class runs its static block, which creates one ThreadLocal instance.
 */
package app.model;

public final class ThreadLocalHolder {
    static {
        new ThreadLocal();
    }
}
