/*
 * Application-wide component that owns one lazily built singleton per service. Each of its twelve
 * provider fields wraps a SwitchingProvider index in DoubleCheck, so the first get() builds the
 * object and later calls return that same instance. The view-model providers read these fields, so
 * every view model shares one DataStore and one instance of each API. It also creates a new
 * ServiceComponent for each retained scope.
 */
package app.di;

import app.BuilderAppInjector;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MainComponent implements BuilderAppInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, SingletonComponent, GeneratedComponent {
    /**
     * Lets the anonymous retained builder hand this outer instance to each ServiceComponent.
     */
    public final MainComponent self = this;
    public final ApplicationContextModule module;

    public final Provider accountService;
    public final Provider okHttpClientProvider;
    public final Provider retrofitProvider;
    public final Provider userService;
    /**
     * Nearly every view model reads this one DataStore, either directly or through a repository.
     */
    public final Provider dataStoreProvider;
    public final Provider builderDatabaseProvider;
    public final Provider builderDaoProvider;
    public final Provider orgService;
    public final Provider builderBaseService;
    public final Provider checkUpdateService;
    public final Provider downloadService;
    public final Provider kvService;

    public MainComponent(ApplicationContextModule appModule) {
        this.module = appModule;
        // Field names do not follow SwitchingProvider index order. For example, accountService
        // uses 0 and okHttpClientProvider uses 2. The index alone decides what each provider builds, so
        // keep each field-to-index pairing when reordering.
        this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
        // Creating the wrappers here builds nothing; each object is made at its field's first
        // get(), so the assignment order sets no build order.
        this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
        this.accountService = DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.userService = DoubleCheck.provider(new SwitchingProvider(this, 3));
        this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
        // Database and DAO are another crossed pair: index 6 for the database, 5 for the DAO.
        this.builderDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
        this.builderDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
        this.orgService = DoubleCheck.provider(new SwitchingProvider(this, 7));
        this.builderBaseService = DoubleCheck.provider(new SwitchingProvider(this, 8));
        this.checkUpdateService = DoubleCheck.provider(new SwitchingProvider(this, 9));
        this.downloadService = DoubleCheck.provider(new SwitchingProvider(this, 10));
        this.kvService = DoubleCheck.provider(new SwitchingProvider(this, 11));
    }

    /** Each activity's retained component, kept across its configuration changes. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The holder is ignored; each build() creates a fresh ServiceComponent over this same
        // MainComponent, so all retained scopes share the app singletons.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new ServiceComponent(self);
            }
        };
    }

    /** No flag disables the fix, so a detached Hilt fragment's getContext() is null. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
