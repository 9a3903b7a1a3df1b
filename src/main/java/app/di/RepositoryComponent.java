package app.di;

import androidx.datastore.core.l_2;

import app.component.ViewModelFactoryProvider;
import app.marker.ComponentMarker;

import com.selroria.builder.main.app.AppRepository;
import com.selroria.builder.main.home.BuilderBaseApi;
import com.selroria.common.api.EntAdminOrgApi;
import com.selroria.common.api.EntAdminUserApi;
import com.selroria.login.login.LoginRepository;
import com.selroria.login.login.api.AuthApi;

/**
 * Holds one ServiceProvider per index, each using this as its module. Names do not match what each
 * index builds: addressFactory, index 0, yields the o0_2 object built from loginRepository.
 */
public final class RepositoryComponent implements ViewModelFactoryProvider, ComponentMarker {
    public final MainComponent parent;
    public final ServiceProvider addressFactory;
    public final ServiceProvider authFactory;
    public final ServiceProvider accountFactory;
    public final ServiceProvider addressBookFactory;
    public final ServiceProvider appFactory;
    public final ServiceProvider updateFactory;
    public final ServiceProvider captchaFactory;
    public final ServiceProvider homeFactory;
    public final ServiceProvider loginFactory;
    public final ServiceProvider mainFactory;
    public final ServiceProvider settingFactory;

    public RepositoryComponent(MainComponent main, ServiceComponent user) {
        this.parent = main;
        // parent is assigned before `this` is handed out. ServiceProvider reads module.parent only
        // inside get().
        this.addressFactory = new ServiceProvider(main, this, 0);
        this.authFactory = new ServiceProvider(main, this, 1);
        this.accountFactory = new ServiceProvider(main, this, 2);
        this.addressBookFactory = new ServiceProvider(main, this, 3);
        this.appFactory = new ServiceProvider(main, this, 4);
        this.updateFactory = new ServiceProvider(main, this, 5);
        this.captchaFactory = new ServiceProvider(main, this, 6);
        this.homeFactory = new ServiceProvider(main, this, 7);
        this.loginFactory = new ServiceProvider(main, this, 8);
        this.mainFactory = new ServiceProvider(main, this, 9);
        this.settingFactory = new ServiceProvider(main, this, 10);
    }

    /**
     * Each call builds a new AppRepository from three MainComponent providers.
     */
    public final AppRepository appRepository() {
        MainComponent main = this.parent;
        EntAdminOrgApi orgApi = (EntAdminOrgApi) main.homeService.get();
        BuilderBaseApi baseApi = (BuilderBaseApi) main.loginService.get();
        l_2 datastore = (l_2) main.appService.get();
        return new AppRepository(orgApi, baseApi, datastore);
    }

    /**
     * Each call builds a new LoginRepository from accountService and addressBookService.
     */
    public final LoginRepository loginRepository() {
        MainComponent main = this.parent;
        AuthApi authApi = (AuthApi) main.accountService.get();
        EntAdminUserApi userApi = (EntAdminUserApi) main.addressBookService.get();
        return new LoginRepository(authApi, userApi);
    }
}
