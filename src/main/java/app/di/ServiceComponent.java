/*
 * Retained component, made by MainComponent for each retained scope, that supplies that scope's
 * lifecycle. Its provider wraps ProviderFactory in DoubleCheck. ProviderFactory makes a new
 * RetainedLifecycleImpl on each call, but DoubleCheck keeps the first, so every
 * getActivityRetainedLifecycle call on one ServiceComponent returns the same object. It also
 * builds an AppComponent for each activity.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ServiceComponent implements ActivityRetainedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
    public final ServiceComponent self = this;
    public final MainComponent parent;
    public final Provider provider;

    public ServiceComponent(MainComponent main) {
        this.parent = main;
        this.provider = DoubleCheck.provider(new ProviderFactory());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) provider.get();
    }

    /** The component of each activity created under this retained one. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // The activity is ignored; each build() gives a new AppComponent over this component's
        // parent and itself.
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new AppComponent(parent, self);
            }
        };
    }
}
