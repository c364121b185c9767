/*
 * Abstract type that declares the component-callback, context-menu, lifecycle, view-model store,
 * default view-model factory and saved-state owner interfaces but implements none of their
 * methods, so concrete subclasses must supply them.
 */
package app.ui;

import androidx.savedstate.SavedStateRegistryOwner;

import android.content.ComponentCallbacks;
import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;

abstract public class BaseActivity
    implements ComponentCallbacks,
    View.OnCreateContextMenuListener,
    LifecycleOwner,
    ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory,
    SavedStateRegistryOwner {
}
