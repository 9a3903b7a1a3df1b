package app.di;

import app.inject.Provider;
import app.inject.Providers;
import app.marker.ComponentMarker;
import app.scope.RetainedLifecycleScope;
import app.scope.RetainedScope;

public final class ServiceComponent implements RetainedScope, RetainedLifecycleScope, ComponentMarker {
    public final ServiceComponent self = this;
    public final MainComponent parent;
    public final Provider provider;

    public ServiceComponent(MainComponent main) {
        this.parent = main;
        // The ProviderFactory is wrapped by Providers.scoped once per ServiceComponent, at
        // construction.
        this.provider = Providers.scoped(new ProviderFactory());
    }
}
