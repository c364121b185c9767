package app.di;

import app.inject.ScopedProvider;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

/**
 * Each get asks Hilt for a new retained lifecycle. Caching comes only from the SingletonProvider
 * wrapper around it.
 */
public final class ActivityRetainedLifecycleProvider implements ScopedProvider {
  @Override
  public Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
