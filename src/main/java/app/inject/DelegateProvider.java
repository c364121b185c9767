package app.inject;

/** Provider instance that delegates calls to another provider. */
public final class DelegateProvider implements ScopedProvider {
  /**
   * Must be assigned before the first get; until then, get throws IllegalStateException.
   */
  public ScopedProvider delegate;

  @Override public Object get() {
    // Read once into a local, so the null check and the call use the same delegate.
    ScopedProvider delegate = this.delegate;
    if (delegate != null) {
      return delegate.get();
    }

    // The delegate has not been set yet.
    throw new IllegalStateException();
  }
}
