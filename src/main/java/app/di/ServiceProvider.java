/*
 * Builds one kind of view model, chosen by the index fixed at construction, each time get() is
 * called. Each call makes a new view model and new repositories, while the APIs, DAO and DataStore
 * come from MainComponent's DoubleCheck providers and so are the same instances across view
 * models. LoginRepository and AppRepository, which several view models use, come from
 * RepositoryComponent's helpers rather than being assembled here.
 */
package app.di;

import androidx.datastore.core.DataStore;

import com.selroria.basic.room.dao.BuilderDao;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import com.selroria.basic.network.download.DownloadApi;
import com.selroria.basic.network.download.DownloadRepository;
import com.selroria.builder.main.StartupLogoRepository;
import com.selroria.builder.main.app.AppRepository;
import com.selroria.builder.main.app.AppViewModel;
import com.selroria.builder.main.home.BuilderBaseApi;
import com.selroria.builder.main.home.HomeRepository;
import com.selroria.builder.main.home.HomeViewModel;
import com.selroria.builder.main.MainViewModel;
import com.selroria.builder.main.setting.SettingViewModel;
import com.selroria.common.api.EntAdminUserApi;
import com.selroria.common.business.kv.KVApi;
import com.selroria.common.business.kv.KvRepository;
import com.selroria.common.business.user.CurrentUserLoader;
import com.selroria.login.login.LoginRepository;
import com.selroria.login.login.account.AccountLoginViewModel;
import com.selroria.login.login.address.AddressRepository;
import com.selroria.login.login.address.AddressManageViewModel;
import com.selroria.login.login.address.AddressEditViewModel;
import com.selroria.login.login.api.AuthApi;
import com.selroria.login.login.captcha.CaptchaLoginViewModel;

import com.selroria.login.update.CheckUpdateApi;
import com.selroria.login.update.UpdateViewModel;

public final class ServiceProvider implements Provider<ViewModel> {
    /**
     * Source of the app singletons read directly in the cases.
     */
    public final MainComponent component;
    /**
     * Supplies the repository helpers and, through parent, the same app singletons; with
     * RepositoryComponent's constructor this parent is component.
     */
    public final RepositoryComponent moduleRef;
    /**
     * Fixed per instance; RepositoryComponent assigns 0 to 10, one per view model.
     */
    public final int index;

    public ServiceProvider(MainComponent main, RepositoryComponent repository, int index) {
        this.component = main;
        this.moduleRef = repository;
        this.index = index;
    }

    @Override
    public final ViewModel get() {
        MainComponent component = this.component;
        RepositoryComponent module = this.moduleRef;
        int index = this.index;
        // Each MainComponent field is named for what it supplies. A cast that does not match the
        // provider's result throws ClassCastException when get() runs.
        switch (index) {
            // Cases 0 and 5 take the same inputs, a fresh LoginRepository and the shared
            // DataStore, and differ only in the view model type.
            case 0: {
                LoginRepository loginRepository = module.loginRepository();
                DataStore datastore = (DataStore) component.dataStoreProvider.get();
                return new AccountLoginViewModel(loginRepository, datastore);
            }
            case 1: {
                // Case 1 needs only the auth API, fetched from the cached accountService.
                AuthApi authApi = (AuthApi) component.accountService.get();
                return new com.selroria.builder.main.account.v2.AccountManageV2ViewModel(authApi);
            }
            case 2: {
                MainComponent main = module.parent;
                // Cases 2 and 3 build the same AddressRepository and differ only in the returned
                // type. When RepositoryComponent is the module, module.parent and component are
                // the same MainComponent, so dataStoreProvider is read from one object twice.
                BuilderDao addressApi = (BuilderDao) main.builderDaoProvider.get();
                DataStore datastore = (DataStore) main.dataStoreProvider.get();
                AddressRepository addressRepository = new AddressRepository(addressApi, datastore);
                return new AddressEditViewModel(addressRepository, (DataStore) component.dataStoreProvider.get());
            }
            case 3: {
                MainComponent main = module.parent;
                BuilderDao addressApi = (BuilderDao) main.builderDaoProvider.get();
                DataStore datastore = (DataStore) main.dataStoreProvider.get();
                AddressRepository addressRepository = new AddressRepository(addressApi, datastore);
                return new AddressManageViewModel(addressRepository, (DataStore) component.dataStoreProvider.get());
            }
            case 4: {
                AppRepository appRepository = module.appRepository();
                return new AppViewModel(appRepository);
            }
            case 5: {
                LoginRepository loginRepository = module.loginRepository();
                DataStore datastore = (DataStore) component.dataStoreProvider.get();
                return new CaptchaLoginViewModel(loginRepository, datastore);
            }
            case 6: {
                // Case 6 builds a new DownloadRepository per view model, over the shared download
                // API.
                CheckUpdateApi updateApi = (CheckUpdateApi) component.checkUpdateService.get();
                MainComponent main = module.parent;
                DownloadApi downloadApi = (DownloadApi) main.downloadService.get();
                DownloadRepository downloadRepository = new DownloadRepository(downloadApi);
                return new UpdateViewModel(updateApi, downloadRepository);
            }
            case 7: {
                // Case 7 builds a HomeRepository over the shared base API and takes an
                // AppRepository from the helper, whose base API is that same instance.
                BuilderBaseApi baseApi = (BuilderBaseApi) module.parent.builderBaseService.get();
                HomeRepository homeRepository = new HomeRepository(baseApi);
                AppRepository appRepository = module.appRepository();
                return new HomeViewModel(homeRepository, appRepository);
            }
            case 8: {
                LoginRepository loginRepository = module.loginRepository();
                return new com.selroria.login.login.LoginViewModel(loginRepository);
            }
            case 9: {
                // Case 9 assembles five dependencies. The order of the get() calls only decides
                // which singleton is built first when none exists yet, not what each dependency
                // receives.
                MainComponent main = module.parent;
                EntAdminUserApi userApi = (EntAdminUserApi) main.userService.get();
                CurrentUserLoader userLoader = new CurrentUserLoader(userApi);
                KVApi kvApi = (KVApi) main.kvService.get();
                // The DataStore read for KvRepository is the same instance passed as
                // MainViewModel's last argument.
                DataStore datastore = (DataStore) main.dataStoreProvider.get();
                KvRepository kvRepository = new KvRepository(kvApi, datastore);
                AuthApi authApi = (AuthApi) main.accountService.get();
                StartupLogoRepository logoRepository = new StartupLogoRepository(authApi);
                LoginRepository loginRepository = module.loginRepository();
                DownloadApi downloadApi = (DownloadApi) main.downloadService.get();
                DownloadRepository downloadRepository = new DownloadRepository(downloadApi);
                return new MainViewModel(userLoader, kvRepository, logoRepository, loginRepository, downloadRepository,
                        (DataStore) component.dataStoreProvider.get());
            }
            case 10: {
                // Case 10 gets the auth API both directly and inside the new LoginRepository, one
                // cached instance in both places.
                AuthApi authApi = (AuthApi) component.accountService.get();
                LoginRepository loginRepository = module.loginRepository();
                return new SettingViewModel(authApi, loginRepository);
            }
            default:
                // An index of 11 or more, or a negative one, lands here; for example new
                // ServiceProvider(main, repo, 11).get() throws AssertionError(11).
                throw new AssertionError(index);
        }
    }
}
