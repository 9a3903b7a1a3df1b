package app.di;

import androidx.datastore.core.l_2;

import app.address.AddressApi;
import app.inject.Provider;

import com.selroria.basic.network.download.DownloadApi;
import com.selroria.basic.network.download.DownloadRepository;
import com.selroria.builder.main.StartupLogoRepository;
import com.selroria.builder.main.app.AppRepository;
import com.selroria.builder.main.app.y_2;
import com.selroria.builder.main.home.BuilderBaseApi;
import com.selroria.builder.main.home.HomeRepository;
import com.selroria.builder.main.home.v0_2;
import com.selroria.builder.main.s_2;
import com.selroria.builder.main.setting.v_2;
import com.selroria.common.api.EntAdminUserApi;
import com.selroria.common.business.kv.KVApi;
import com.selroria.common.business.kv.KvRepository;
import com.selroria.common.business.user.CurrentUserLoader;
import com.selroria.login.login.LoginRepository;
import com.selroria.login.login.account.o0_2;
import com.selroria.login.login.address.AddressRepository;
import com.selroria.login.login.address.c0_2;
import com.selroria.login.login.address.k_2;
import com.selroria.login.login.api.AuthApi;
import com.selroria.login.login.captcha.m1_2;
import com.selroria.login.login.g1_2;
import com.selroria.login.update.CheckUpdateApi;
import com.selroria.login.update.u_2;

/**
 * Builds one object per index, 0 to 10, from the providers on component and moduleRef. A new
 * object is built on every get() call.
 */
public final class ServiceProvider implements Provider {
    public final MainComponent component;
    public final RepositoryComponent moduleRef;
    public final int index;

    public ServiceProvider(MainComponent main, RepositoryComponent repository, int index) {
        this.component = main;
        this.moduleRef = repository;
        this.index = index;
    }

    @Override
    public final Object get() {
        MainComponent component = this.component;
        RepositoryComponent module = this.moduleRef;
        int index = this.index;
        // Field names on MainComponent do not describe what they supply. Follow the casts: for
        // example, settingService yields a CheckUpdateApi. A cast that does not match the
        // provider's result throws ClassCastException when get() runs.
        switch (index) {
            case 0: {
                LoginRepository loginRepository = module.loginRepository();
                l_2 datastore = (l_2) component.appService.get();
                return new o0_2(loginRepository, datastore);
            }
            case 1: {
                AuthApi authApi = (AuthApi) component.accountService.get();
                return new com.selroria.builder.main.account.v2.g_2(authApi);
            }
            case 2: {
                MainComponent main = module.parent;
                // Cases 2 and 3 build the same AddressRepository and differ only in the returned
                // type. When RepositoryComponent is the module, module.parent and component are
                // the same MainComponent, so appService is read from one object twice.
                AddressApi addressApi = (AddressApi) main.captchaService.get();
                l_2 datastore = (l_2) main.appService.get();
                AddressRepository addressRepository = new AddressRepository(addressApi, datastore);
                l_2 datastore_2 = (l_2) component.appService.get();
                return new k_2(addressRepository, datastore_2);
            }
            case 3: {
                MainComponent main = module.parent;
                AddressApi addressApi = (AddressApi) main.captchaService.get();
                l_2 datastore = (l_2) main.appService.get();
                AddressRepository addressRepository = new AddressRepository(addressApi, datastore);
                l_2 datastore_2 = (l_2) component.appService.get();
                return new c0_2(addressRepository, datastore_2);
            }
            case 4: {
                AppRepository appRepository = module.appRepository();
                return new y_2(appRepository);
            }
            case 5: {
                LoginRepository loginRepository = module.loginRepository();
                l_2 datastore = (l_2) component.appService.get();
                return new m1_2(loginRepository, datastore);
            }
            case 6: {
                CheckUpdateApi updateApi = (CheckUpdateApi) component.settingService.get();
                MainComponent main = module.parent;
                DownloadApi downloadApi = (DownloadApi) main.downloadService.get();
                DownloadRepository downloadRepository = new DownloadRepository(downloadApi);
                return new u_2(updateApi, downloadRepository);
            }
            case 7: {
                BuilderBaseApi baseApi = (BuilderBaseApi) module.parent.loginService.get();
                HomeRepository homeRepository = new HomeRepository(baseApi);
                AppRepository appRepository = module.appRepository();
                return new v0_2(homeRepository, appRepository);
            }
            case 8: {
                LoginRepository loginRepository = module.loginRepository();
                return new g1_2(loginRepository);
            }
            case 9: {
                MainComponent main = module.parent;
                // main and main_2 refer to the same MainComponent.
                MainComponent main_2 = module.parent;
                EntAdminUserApi userApi = (EntAdminUserApi) main.addressBookService.get();
                CurrentUserLoader userLoader = new CurrentUserLoader(userApi);
                KVApi kvApi = (KVApi) main_2.kvService.get();
                l_2 datastore = (l_2) main_2.appService.get();
                KvRepository kvRepository = new KvRepository(kvApi, datastore);
                AuthApi authApi = (AuthApi) main_2.accountService.get();
                StartupLogoRepository logoRepository = new StartupLogoRepository(authApi);
                LoginRepository loginRepository = module.loginRepository();
                DownloadApi downloadApi = (DownloadApi) main_2.downloadService.get();
                DownloadRepository downloadRepository = new DownloadRepository(downloadApi);
                l_2 datastore_2 = (l_2) component.appService.get();
                return new s_2(userLoader, kvRepository, logoRepository, loginRepository, downloadRepository, datastore_2);
            }
            case 10: {
                AuthApi authApi = (AuthApi) component.accountService.get();
                LoginRepository loginRepository = module.loginRepository();
                return new v_2(authApi, loginRepository);
            }
            default:
                // Any index outside 0 to 10 ends here. RepositoryComponent creates only indices 0
                // through 10.
                throw new AssertionError(index);
        }
    }
}
