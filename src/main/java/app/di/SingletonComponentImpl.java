/*
 * Activity-level component despite its class name: it extends ActivityComponentBase and is built
 * from a singleton and an activity-retained component, and it passes both to every fragment and
 * view model builder it creates. Its view model factory is built from a fixed key set plus a fresh
 * ViewModelComponentBuilderImpl.
 */
package app.di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;


import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SingletonComponentImpl extends ActivityComponentBase {
  public final ActivityRetainedComponentImpl retained;

  public final SingletonComponentImpl2 singleton;

  /**
   * Is this; passed to fragment builders as their parent component.
   */
  public final SingletonComponentImpl selfRef;

  public SingletonComponentImpl(SingletonComponentImpl2 singleton,
      ActivityRetainedComponentImpl retained) {
    this.selfRef = this;
    this.singleton = singleton;
    this.retained = retained;
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new ComponentBuilders.FragmentBuilder(singleton, retained, selfRef);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call builds a new key map and a new view model builder; nothing is cached between
    // calls.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singleton, retained));
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilderImpl(singleton, retained);
  }

  @Override
  public Map getViewModelKeys() {
    Boolean value = Boolean.TRUE;
    Map keys = new LinkedHashMap();
    keys.put("w1.c", value);
    keys.put("w1.u", value);
    keys.put("s1.c", value);
    keys.put("r1.I", value);
    keys.put("B1.u", value);
    keys.put("n1.A", value);
    keys.put("w1.Q", value);
    keys.put("o1.l", value);
    keys.put("u1.r", value);
    keys.put("n1.K", value);
    keys.put("q1.f0", value);
    keys.put("u1.a0", value);
    keys.put("r1.H0", value);
    keys.put("n1.B0", value);
    keys.put("k1.Y", value);
    keys.put("k1.l0", value);
    keys.put("h1.g", value);
    keys.put("w1.P0", value);
    keys.put("l1.k0", value);
    keys.put("t1.G", value);
    keys.put("l1.w0", value);
    keys.put("u1.n0", value);
    keys.put("l1.x0", value);
    keys.put("x1.q", value);
    keys.put("y1.z", value);
    keys.put("y1.P", value);
    keys.put("o1.Q", value);
    keys.put("w1.p1", value);
    keys.put("v1.x", value);
    keys.put("n1.i1", value);
    keys.put("w1.V1", value);
    keys.put("n1.s1", value);
    keys.put("z1.b", value);
    // With the puts above the map is never empty, so the read-only wrapper branch is the one
    // taken.
    Map map = keys.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(keys);
    return HiltKeys.byClass(map);
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // A new builder on each call, given no parent components.
    return new ComponentBuilders.ViewBuilder();
  }
}
