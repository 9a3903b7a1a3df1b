/*
 * Fragment-level dependency component that AppComponent.fragmentComponentBuilder creates for each
 * fragment, serving the fragment entry points it implements. It holds its AppComponent parent and
 * hands view-model factory requests to it. Every fragment therefore gets the same eleven
 * view-model keys as its activity, built afresh on each call.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import com.selroria.builder.main.app.AppFragmentEntryPoint;
import com.selroria.builder.main.home.HomeFragmentEntryPoint;
import com.selroria.builder.main.me.MeFragmentEntryPoint;
import com.selroria.login.login.account.AccountLoginComponentEntryPoint;
import com.selroria.login.login.captcha.CaptchaLoginEntryPoint;

public final class ActivityComponent implements AppFragmentEntryPoint, HomeFragmentEntryPoint,
        MeFragmentEntryPoint, AccountLoginComponentEntryPoint,
        CaptchaLoginEntryPoint, DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent,
        GeneratedComponent {
    public final AppComponent parent;

    public ActivityComponent(AppComponent app) {
        this.parent = app;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return parent.getHiltInternalFactoryFactory();
    }
}
