/*
 * Builds each dependency of a Dagger component on demand, choosing what to construct by the
 * integer id the instance was created with. Several ids draw on others through the component's
 * providers: API interfaces come from the shared Retrofit, Retrofit is built on the OkHttpClient,
 * and the DAO comes from the Room database. An unknown id fails with an AssertionError carrying
 * that id.
 */
package app.di

import androidx.room.Room
import app.network.CommonHeadersInterceptor
import app.network.BaseUrlInterceptor
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.ktx.printer
import com.selroria.basic.network.download.DownloadApi
import com.selroria.basic.room.BuilderDatabase
import com.selroria.builder.main.home.BuilderBaseApi
import com.selroria.common.api.EntAdminOrgApi
import com.selroria.common.api.EntAdminUserApi
import com.selroria.common.business.kv.KVApi
import com.selroria.login.login.api.AuthApi
import com.selroria.login.update.CheckUpdateApi
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Because id is fixed at construction, each instance always builds the same kind of object. The
 * cast to T is unchecked, so a mismatched id and T only fails where the result is used.
 */
class SwitchingProvider<T>(@JvmField val component: MainComponent, @JvmField val id: Int) : dagger.internal.Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        return when (id) {
            0 -> (component.retrofitProvider.get() as Retrofit).create(AuthApi::class.java) as T
            1-> {
                val client = component.okHttpClientProvider.get() as OkHttpClient
                // Retrofit rejects a base URL that does not end in a slash, and relative paths in
                // the API interfaces resolve against it.
                Retrofit.Builder().baseUrl("https://api.example/service/").
                    addConverterFactory(printer.asConverterFactory("application/json".toMediaType())).client(client).build() as T
            }
            // Interceptors run in the order they are added, so the logging interceptor sees each
            // request after the base URL and header interceptors have changed it.
            2-> OkHttpClient.Builder().readTimeout(5, TimeUnit.MINUTES).connectTimeout(1, TimeUnit.MINUTES).addInterceptor(BaseUrlInterceptor()).addInterceptor(
                CommonHeadersInterceptor()).addInterceptor(HttpLoggingInterceptor().apply {
                // At NONE the logging interceptor writes nothing.
                level = HttpLoggingInterceptor.Level.NONE
            }).build() as T
            3-> (component.retrofitProvider.get() as Retrofit).create(EntAdminUserApi::class.java) as T
            4-> ApplicationContextModule_ProvideContextFactory.provideContext(component.module).dataStore as T
            5-> {
                // A null dao() becomes a NullPointerException here rather than being handed to
                // callers.
                val database = component.builderDatabaseProvider.get() as BuilderDatabase
                (database.dao() ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")) as T
            }
            // Each call builds a new database instance over the same "builder_db" file.
            6-> Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(component.module), BuilderDatabase::class.java, "builder_db").build() as T
            7-> (component.retrofitProvider.get() as Retrofit).create(EntAdminOrgApi::class.java) as T
            8-> (component.retrofitProvider.get() as Retrofit).create(BuilderBaseApi::class.java) as T
            9-> (component.retrofitProvider.get() as Retrofit).create(CheckUpdateApi::class.java) as T
            10-> (component.retrofitProvider.get() as Retrofit).create(DownloadApi::class.java) as T
            11-> (component.retrofitProvider.get() as Retrofit).create(KVApi::class.java) as T
            else -> throw AssertionError(id)
        }
    }
}
