package app.di;

import androidx.room.u_2;

import app.component.ActivityFactoryProvider;
import app.entry.EntryInjector;
import app.inject.MapFactory;
import app.marker.ComponentMarker;
import app.scope.ActivityScope;
import app.util.TaggedPair;

import com.selroria.builder.main.MainCallback;
import com.selroria.builder.main.account.v2.AccountCallback;
import com.selroria.builder.main.setting.AboutActivityEntryPoint;
import com.selroria.builder.main.setting.SettingEntryPoint;
import com.selroria.login.login.LoginListener;
import com.selroria.login.login.address.AddEditAddressEntryPoint;
import com.selroria.login.login.address.AddressManageEntryPoint;

import java.util.Collections;
import java.util.Map;

public final class AppComponent implements MainCallback, EntryInjector,
        AccountCallback, AboutActivityEntryPoint, SettingEntryPoint,
        LoginListener, AddEditAddressEntryPoint, AddressManageEntryPoint,
        ActivityFactoryProvider, ActivityScope, ComponentMarker {
    public final AppComponent self = this;
    public final MainComponent parent;
    public final ServiceComponent userComponent;

    public AppComponent(MainComponent main, ServiceComponent user) {
        this.parent = main;
        this.userComponent = user;
    }

    /**
     * Builds the set of view-model class keys and pairs it with the main and service components.
     */
    public final TaggedPair viewModelFactory() {
        u_2 keys = new u_2(3);
        Boolean present = Boolean.TRUE;
        Map keyMap = keys.a;
        // Only the keys carry meaning, since every value is TRUE. A duplicate key would collapse
        // into one entry.
        keyMap.put("com.selroria.login.login.account.o0", present);
        keyMap.put("com.selroria.builder.main.account.v2.g", present);
        keyMap.put("com.selroria.login.login.address.k", present);
        keyMap.put("com.selroria.login.login.address.c0", present);
        keyMap.put("com.selroria.builder.main.app.y", present);
        keyMap.put("com.selroria.login.login.captcha.m1", present);
        keyMap.put("com.selroria.login.update.u", present);
        keyMap.put("com.selroria.builder.main.home.v0", present);
        keyMap.put("com.selroria.login.login.g1", present);
        keyMap.put("com.selroria.builder.main.s", present);
        keyMap.put("com.selroria.builder.main.setting.v", present);
        // An empty map becomes the shared EMPTY_MAP. Otherwise the factory gets a read-only view
        // of keyMap.
        Map map = keyMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(keyMap);
        MapFactory fac = new MapFactory(map);
        ServiceComponent user = this.userComponent;
        MainComponent main = this.parent;
        // The inner pair holds main then user under tag 24. The outer pair holds the factory then
        // the inner pair under tag 20.
        TaggedPair components = new TaggedPair(24, main, user);
        return new TaggedPair(20, fac, components);
    }
}
