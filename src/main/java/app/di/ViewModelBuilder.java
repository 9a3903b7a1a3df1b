/*
 * Builds Hilt's view-model component from the two components given at construction. The
 * saved-state handle and lifecycle setters accept their values and discard them, so build only
 * passes main and user on to a new RepositoryComponent.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component from the main and the retained components it holds.
 */
public final class ViewModelBuilder implements ViewModelComponentBuilder {
    public final MainComponent main;
    public final ServiceComponent user;

    public ViewModelBuilder(MainComponent main, ServiceComponent user) {
        this.main = main;
        this.user = user;
    }

    /**
     * The setter returns this so the builder chain can continue. The handle is never stored, so
     * the built component cannot read it.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call makes a new component from the same main and user instances.
        return new RepositoryComponent(main, user);
    }
}
