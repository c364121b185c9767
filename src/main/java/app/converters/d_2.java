package app.converters;

public abstract class d_2 {
    public static final kotlin.random.Random.Default c = new kotlin.random.Random.Default();
    public static final kotlin.random.Random d;

    static {
        Integer num = kotlin.internal.jdk8.JDK8PlatformImplementations.ReflectSdkVersion.sdkVersion;
        // A null value takes the same branch as 34 or above; only a known value below 34 picks
        // FallbackThreadLocalRandom.
        d = (num == null || num.intValue() >= 34) ? new kotlin.random.jdk8.PlatformThreadLocalRandom() : new kotlin.random.FallbackThreadLocalRandom();
    }
}
