package app.di;

import app.component.FragmentFactoryProvider;
import app.marker.ComponentMarker;

import com.selroria.builder.main.app.AppFragmentEntryPoint;
import com.selroria.builder.main.home.HomeFragmentEntryPoint;
import com.selroria.builder.main.me.MeFragmentEntryPoint;
import com.selroria.login.login.account.AccountLoginComponentEntryPoint;
import com.selroria.login.login.captcha.CaptchaLoginEntryPoint;

/**
 * Its only state is the parent AppComponent, fixed at construction. Everything it offers must be
 * reached through that parent.
 */
public final class ActivityComponent implements AppFragmentEntryPoint, HomeFragmentEntryPoint,
        MeFragmentEntryPoint, AccountLoginComponentEntryPoint,
        CaptchaLoginEntryPoint, FragmentFactoryProvider, ComponentMarker {
    public final AppComponent parent;

    public ActivityComponent(AppComponent app) {
        this.parent = app;
    }
}
