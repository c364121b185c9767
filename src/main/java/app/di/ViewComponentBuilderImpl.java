/*
 * Builder for Hilt's view component and view-with-fragment component, plus two focus helpers that
 * act on the same held view. Both setters write one view field. Both build methods check that
 * field with AppHelpers.requireNonNullSet and then return a new ViewComponentImpl.
 */
package app.di;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ui.grid.GridItemCallback;
import app.util2.AppHelpers;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.Objects;

public class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    public View view;

    public ViewComponentBuilderImpl(View view) {
        this.view = view;
    }

    /**
     * Leaves view null until view or view_2 is called, and until then the focus helpers return
     * early.
     */
    public ViewComponentBuilderImpl() {}

    @Override 
    public ViewComponentBuilder view_2(View actionView) {
        // A null view is rejected here with NullPointerException, before build is ever called. The
        // method returns this for chaining.
        Objects.requireNonNull(actionView);
        this.view = actionView;
        return this;
    }

    @Override 
    public ViewWithFragmentComponentBuilder view(View actionView) {
        Objects.requireNonNull(actionView);
        this.view = actionView;
        return this;
    }

    @Override 
    public ViewComponent build() {
        AppHelpers.requireNonNullSet(View.class, view);
        
        // The checked view is not passed on, because ViewComponentImpl has no fields.
        return new ViewComponentImpl();
    }

    @Override 
    public ViewWithFragmentComponent build_2() {
        AppHelpers.requireNonNullSet(View.class, view);
        
        return new ViewComponentImpl();
    }

    public void hideKeyboard() {
        View activeView = this.view;
        if (activeView != null) {
            InputMethodManager inputManager = (InputMethodManager) 
                    activeView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags value 0 asks for a plain hide with no extra conditions.
            inputManager.hideSoftInputFromWindow(activeView.getWindowToken(), 0);
        }
    }

    // Focuses the held view if it edits text, else the focused view or the content root, and posts work on it.
    public void requestInitialFocus() {
        View activeView = this.view;
        if (activeView == null) return;

        View focusedChild;
        // In edit mode or for a text editor, the held view takes focus itself. Otherwise the view
        // that already has focus in the window is used, and that may be null.
        if (!activeView.isInEditMode() && !activeView.onCheckIsTextEditor()) {
            focusedChild = activeView.getRootView().findFocus();
        } else {
            activeView.requestFocus();
            focusedChild = activeView;
        }
        if (focusedChild == null) {
            focusedChild = activeView.getRootView().findViewById(android.R.id.content);
        }
        // Nothing is posted unless that view's window has focus.
        if (focusedChild != null && focusedChild.hasWindowFocus()) {
            focusedChild.post(new GridItemCallback(focusedChild, 5));
        }
    }
}
