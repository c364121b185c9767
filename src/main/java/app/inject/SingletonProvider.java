package app.inject;

public final class SingletonProvider implements ScopedProvider {

  public static final Object UNINITIALIZED = new Object();

  /**
   * Wrap {@code provider} so that its first result is cached and returned on every call.
   */
  public static ScopedProvider wrap(ScopedProvider provider) {
    // A provider that already caches is returned as is, so the result is never wrapped twice.
    if (provider instanceof SingletonProvider) {
      return provider;
    } else {
      SingletonProvider singletonProvider = new SingletonProvider();
      singletonProvider.value = UNINITIALIZED;
      singletonProvider.provider = provider;
      return singletonProvider;
    }
  }

  /**
   * Holds UNINITIALIZED until the first get completes; the sentinel lets a null result be cached
   * too.
   */
  public volatile Object value;

  // Cleared once the value has been created.
  public volatile ScopedProvider provider;

  @Override
  public Object get() {
    Object result = value;
    // The volatile read skips the lock once a value exists; the second check inside the lock stops
    // two threads both calling provider.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // provider.get can re-enter this get on the same thread, because the lock is reentrant,
          // and set value first.
          Object currentValue = value;
          if (currentValue != UNINITIALIZED && currentValue != result) {
            // if we have encountered a circular dependency the value will have been set already
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                + currentValue + " & " + result + ". This is likely due to a circular dependency.");
          }
          value = result;
          // No longer needed once value is set, since provider is only read while value is
          // UNINITIALIZED.
          provider = null;
        }
      }
    }
    return result;
  }
}
