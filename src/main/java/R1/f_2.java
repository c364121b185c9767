/*
 * Holds two static ModuleNameRetriever caches: a, built with all-null fields, and b, which starts
 * null.
 */
package R1;

public abstract class f_2 {
    public static kotlin.coroutines.jvm.internal.ModuleNameRetriever.Cache b;
    public static final kotlin.coroutines.jvm.internal.ModuleNameRetriever.Cache a = new kotlin.coroutines.jvm.internal.ModuleNameRetriever.Cache(null, null, null);
}
