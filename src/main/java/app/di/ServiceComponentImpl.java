/*
 * Service-scoped component that implements two service injector interfaces and keeps only a
 * reference to the singleton component it was created from.
 */
package app.di;

import enforcement.EnforcementServiceInjector;
import enforcement.ForegroundAppAccessibilityServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl implements EnforcementServiceInjector, ForegroundAppAccessibilityServiceInjector, ServiceComponent, GeneratedComponent {
  public final SingletonComponentImpl2 singleton;

  public ServiceComponentImpl(SingletonComponentImpl2 singleton) {
    this.singleton = singleton;
  }
}
