/*
 * Activity-level component, built by ServiceComponent with the app-wide MainComponent and the
 * retained ServiceComponent. It answers view-model factory requests by listing the eleven
 * view-model class names and pairing them with a builder over both parents. It also creates an
 * ActivityComponent for each fragment; fragment components reach back here through self, so they
 * share this activity's parents.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import com.selroria.builder.main.MainCallback;
import com.selroria.builder.main.account.v2.AccountCallback;
import com.selroria.builder.main.setting.AboutActivityEntryPoint;
import com.selroria.builder.main.setting.SettingEntryPoint;
import com.selroria.login.login.LoginListener;
import com.selroria.login.login.address.AddEditAddressEntryPoint;
import com.selroria.login.login.address.AddressManageEntryPoint;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppComponent implements MainCallback, DefaultViewModelFactories.ActivityEntryPoint,
        AccountCallback, AboutActivityEntryPoint, SettingEntryPoint,
        LoginListener, AddEditAddressEntryPoint, AddressManageEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
    /**
     * Lets the anonymous fragment builder pass this outer instance to each ActivityComponent.
     */
    public final AppComponent self = this;
    public final MainComponent parent;
    /**
     * The retained component this activity was built under; it is passed, after main, to the
     * view-model builder.
     */
    public final ServiceComponent userComponent;

    public AppComponent(MainComponent main, ServiceComponent user) {
        this.parent = main;
        this.userComponent = user;
    }

    /**
     * Builds the set of view-model class keys and pairs it with the main and service components.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new map and a new factory; TRUE only marks a key as present.
        Boolean present = Boolean.TRUE;
        Map<String, Boolean> keyMap = new LinkedHashMap<>(11);
        // These eleven names must match those in RepositoryComponent.getHiltViewModelMap, whose
        // providers build the view models.
        keyMap.put("com.selroria.login.login.account.AccountLoginViewModel", present);
        keyMap.put("com.selroria.builder.main.account.v2.AccountManageV2ViewModel", present);
        keyMap.put("com.selroria.login.login.address.AddressEditViewModel", present);
        keyMap.put("com.selroria.login.login.address.AddressManageViewModel", present);
        keyMap.put("com.selroria.builder.main.app.AppViewModel", present);
        keyMap.put("com.selroria.login.login.captcha.CaptchaLoginViewModel", present);
        keyMap.put("com.selroria.login.update.UpdateViewModel", present);
        keyMap.put("com.selroria.builder.main.home.HomeViewModel", present);
        keyMap.put("com.selroria.login.login.LoginViewModel", present);
        keyMap.put("com.selroria.builder.main.MainViewModel", present);
        keyMap.put("com.selroria.builder.main.setting.SettingViewModel", present);
        // The map always holds eleven entries here, so it is wrapped as unmodifiable rather than
        // replaced by the empty map.
        Map<String, Boolean> map = keyMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(keyMap);
        // LazyClassKeyMap keys the entries by class while keeping the class names as strings until
        // a lookup.
        Map<Class<?>, Boolean> fac = LazyClassKeyMap.of(map);
        ServiceComponent user = this.userComponent;
        MainComponent main = this.parent;
        // The view-model component builder holds main then user; the factory pairs the keys with
        // it.
        ViewModelBuilder components = new ViewModelBuilder(main, user);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(fac, components);
    }

    /** The component of each fragment of this activity. */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new app.di.ActivityComponent(self);
            }
        };
    }
}
