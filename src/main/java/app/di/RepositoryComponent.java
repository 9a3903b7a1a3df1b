/*
 * View-model-scoped component that owns one ServiceProvider per view model, indexed 0 to 10, and
 * publishes them to Hilt as a class-keyed map. Each ServiceProvider gets both the app-wide
 * MainComponent and this component, and calls back into appRepository or loginRepository here when
 * its view model needs one. Those helpers build a new repository per call. The APIs and DataStore
 * they wrap come from MainComponent's cached providers, so the repositories differ while their
 * services are shared.
 */
package app.di;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import com.selroria.builder.main.app.AppRepository;
import com.selroria.builder.main.home.BuilderBaseApi;
import com.selroria.common.api.EntAdminOrgApi;
import com.selroria.common.api.EntAdminUserApi;
import com.selroria.login.login.LoginRepository;
import com.selroria.login.login.api.AuthApi;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one ServiceProvider per index, each using this as its module and named for the view model
 * it builds.
 */
public final class RepositoryComponent implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        ViewModelComponent, GeneratedComponent {
    /**
     * The app-wide component whose singleton providers every repository and view model here reads.
     */
    public final MainComponent parent;
    public final ServiceProvider accountLoginFactory;
    public final ServiceProvider accountManageFactory;
    public final ServiceProvider addressEditFactory;
    public final ServiceProvider addressManageFactory;
    public final ServiceProvider appFactory;
    public final ServiceProvider captchaLoginFactory;
    public final ServiceProvider checkUpdateFactory;
    public final ServiceProvider homeFactory;
    public final ServiceProvider loginFactory;
    public final ServiceProvider mainFactory;
    public final ServiceProvider settingFactory;

    public RepositoryComponent(MainComponent main, ServiceComponent user) {
        this.parent = main;
        // Each index selects a case in ServiceProvider.get: 0 builds AccountLoginViewModel, 6
        // UpdateViewModel and 10 SettingViewModel. Changing a number here changes which view model
        // a field produces.
        this.accountLoginFactory = new ServiceProvider(main, this, 0);
        this.accountManageFactory = new ServiceProvider(main, this, 1);
        this.addressEditFactory = new ServiceProvider(main, this, 2);
        this.addressManageFactory = new ServiceProvider(main, this, 3);
        this.appFactory = new ServiceProvider(main, this, 4);
        this.captchaLoginFactory = new ServiceProvider(main, this, 5);
        this.checkUpdateFactory = new ServiceProvider(main, this, 6);
        this.homeFactory = new ServiceProvider(main, this, 7);
        this.loginFactory = new ServiceProvider(main, this, 8);
        this.mainFactory = new ServiceProvider(main, this, 9);
        this.settingFactory = new ServiceProvider(main, this, 10);
    }

    /**
     * Two calls give two AppRepository objects wrapping the same org API, base API and DataStore
     * instances.
     */
    public final AppRepository appRepository() {
        MainComponent main = this.parent;
        EntAdminOrgApi orgApi = (EntAdminOrgApi) main.orgService.get();
        BuilderBaseApi baseApi = (BuilderBaseApi) main.builderBaseService.get();
        DataStore datastore = (DataStore) main.dataStoreProvider.get();
        return new AppRepository(orgApi, baseApi, datastore);
    }

    /**
     * Each call builds a new LoginRepository from accountService and userService.
     */
    public final LoginRepository loginRepository() {
        MainComponent main = this.parent;
        AuthApi authApi = (AuthApi) main.accountService.get();
        EntAdminUserApi userApi = (EntAdminUserApi) main.userService.get();
        return new LoginRepository(authApi, userApi);
    }

    /** Each view model's provider under its class name, in the keys' order (index 0 to 10). */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Names and providers are paired by position: names[6], UpdateViewModel, goes with
        // providers[6], checkUpdateFactory, whose index 6 builds that type. This list must also
        // match AppComponent's key set.
        String[] names = {
            "com.selroria.login.login.account.AccountLoginViewModel",
            "com.selroria.builder.main.account.v2.AccountManageV2ViewModel",
            "com.selroria.login.login.address.AddressEditViewModel",
            "com.selroria.login.login.address.AddressManageViewModel",
            "com.selroria.builder.main.app.AppViewModel",
            "com.selroria.login.login.captcha.CaptchaLoginViewModel",
            "com.selroria.login.update.UpdateViewModel",
            "com.selroria.builder.main.home.HomeViewModel",
            "com.selroria.login.login.LoginViewModel",
            "com.selroria.builder.main.MainViewModel",
            "com.selroria.builder.main.setting.SettingViewModel",
        };
        ServiceProvider[] providers = {accountLoginFactory, accountManageFactory, addressEditFactory,
            addressManageFactory, appFactory, captchaLoginFactory, checkUpdateFactory, homeFactory, loginFactory,
            mainFactory, settingFactory};
        Map<String, Provider<ViewModel>> map = new LinkedHashMap<>();
        // The loop runs over names.length; both arrays hold eleven entries, and a shorter
        // providers array would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            map.put(names[i], providers[i]);
        }
        // LinkedHashMap keeps the insertion order before LazyClassKeyMap wraps the entries with
        // class keys.
        return LazyClassKeyMap.of(map);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
