package app.di;

import app.component.RetainedLifecycleHolder;
import app.inject.Provider;

public final class ProviderFactory implements Provider {
    @Override
    public final Object get() {
        // Each call builds a new RetainedLifecycleHolder; nothing is cached here.
        return new RetainedLifecycleHolder();
    }
}
