package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    @Override
    public final Object get() {
        // Each call builds a new RetainedLifecycleImpl; nothing is cached here.
        return new RetainedLifecycleImpl();
    }
}
