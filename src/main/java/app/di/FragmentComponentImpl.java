/*
 * Fragment-level component that forwards view model factory lookups to the component it was given
 * and hands out fresh, argument-free builders for views inside fragments.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {
  public final SingletonComponentImpl viewModelComponent;

  /**
   * The singleton and retained components are accepted but not stored; only the third component is
   * kept.
   */
  public FragmentComponentImpl(SingletonComponentImpl2 singleton,
      ActivityRetainedComponentImpl retained, SingletonComponentImpl viewModelComponent) {
    this.viewModelComponent = viewModelComponent;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelComponent.getHiltInternalFactoryFactory();
  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // A new builder on each call, given no parent components.
    return new ComponentBuilders.ViewWithFragmentBuilder();
  }
}
