package app.providers;

import app.di.SingletonComponentImpl2;
import app.di.SwitchingProvider;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/** The graph's scoped bindings: one switching provider per id, its first result kept (dagger's DoubleCheck). */
public final class ProviderHelpers {
  private ProviderHelpers() {}

  public static Provider createScopedProvider(SingletonComponentImpl2 component, int id) {
    return DoubleCheck.provider(new SwitchingProvider(component, id));
  }
}
