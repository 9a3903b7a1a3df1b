package app.di;

import app.inject.Provider;
import app.inject.Providers;
import app.marker.ComponentMarker;
import app.module.AppContextModule;
import app.root.RootEntryPoint;
import app.scope.SingletonScope;

public final class MainComponent implements ApplicationEntryPoint, RootEntryPoint, SingletonScope, ComponentMarker {
    public final MainComponent self = this;
    public final AppContextModule module;

    public final Provider accountService;
    public final Provider addressService;
    public final Provider authService;
    public final Provider addressBookService;
    public final Provider appService;
    public final Provider updateService;
    public final Provider captchaService;
    public final Provider homeService;
    public final Provider loginService;
    public final Provider settingService;
    public final Provider downloadService;
    public final Provider kvService;

    public MainComponent(AppContextModule appModule) {
        this.module = appModule;
        // Field names do not follow SwitchingProvider index order. For example, accountService
        // uses 0 and addressService uses 2. The index alone decides what each provider builds, so
        // keep each field-to-index pairing when reordering.
        this.addressService = Providers.scoped(new SwitchingProvider(this, 2));
        this.authService = Providers.scoped(new SwitchingProvider(this, 1));
        this.accountService = Providers.scoped(new SwitchingProvider(this, 0));
        this.addressBookService = Providers.scoped(new SwitchingProvider(this, 3));
        this.appService = Providers.scoped(new SwitchingProvider(this, 4));
        this.updateService = Providers.scoped(new SwitchingProvider(this, 6));
        this.captchaService = Providers.scoped(new SwitchingProvider(this, 5));
        this.homeService = Providers.scoped(new SwitchingProvider(this, 7));
        this.loginService = Providers.scoped(new SwitchingProvider(this, 8));
        this.settingService = Providers.scoped(new SwitchingProvider(this, 9));
        this.downloadService = Providers.scoped(new SwitchingProvider(this, 10));
        this.kvService = Providers.scoped(new SwitchingProvider(this, 11));
    }
}
