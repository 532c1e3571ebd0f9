/*
 * Builds the app-wide component that owns the DataManager and the objects behind it. build()
 * requires an AppModule and supplies a default NetworkModule. CoreComponentImpl's initialize()
 * then wires context, media, API configuration, an OkHttp and Retrofit stack, and the remote
 * source and repository into LocalDataManager, exposed as DataManager. Most links are
 * DoubleCheck-wrapped, so one component hands out one DataManager for its whole life;
 * getRecordStore instead creates a new object per call.
 */
package app.di;

import android.content.Context;

import api.ApiClient;
import api.ApiConfig;
import api.ApiConfig_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import data.DataManager;
import data.LocalDataManager;
import data.LocalDataManager_Factory;

import javax.inject.Provider;

import app.media.MediaRepository;
import media.MediaRepository_Factory;
import app.media.MediaSource;
import app.media2.RecordStore;

import module.AppModule;
import module.AppModule_ProvideApiClientFactory;
import module.AppModule_ProvideBaseUrlFactory;
import module.AppModule_ProvideContextFactory;
import module.AppModule_ProvideDataManagerFactory;
import module.AppModule_ProvideMediaSourceFactory;
import module.AppModule_ProvideRepositoryFactory;
import module.NetworkModule;
import module.NetworkModule_ProvideApiServiceFactory;
import module.NetworkModule_ProvideOkHttpClientBuilderFactory;
import module.NetworkModule_ProvideOkHttpClientFactory;
import module.NetworkModule_ProvideRetrofitBuilderFactory;
import module.NetworkModule_ProvideRetrofitFactory;

import okhttp3.OkHttpClient;

import remote.ApiService;
import remote.RemoteDataSource;
import remote.RemoteDataSource_Factory;
import remote.Repository;

import retrofit2.Retrofit;

public final class CoreComponentFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppModule appModule;
        public NetworkModule networkModule;

        public Builder() {
        }

        public Builder setAppModule(AppModule module) {
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        /** The name AudioApplication calls. */
        public Builder appModule(AppModule module) {
            return setAppModule(module);
        }

        public CoreComponent build() {
            // Throws IllegalStateException if appModule was never set.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // No builder method sets networkModule, so this branch always runs and the component
            // always gets a default NetworkModule.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new CoreComponentImpl(appModule, networkModule);
        }
    }

    /**
     * Each provider field is filled once in initialize(). DataManager consumers go through
     * provideCore() so they share the cached instance.
     */
    public static final class CoreComponentImpl implements CoreComponent {
        public final CoreComponentImpl component = this;
        public final AppModule appModule;
        public Provider<Context> appContext;
        public Provider<MediaSource> mediaSourceProvider;
        public Provider<Retrofit.Builder> retrofitBuilderProvider;
        public Provider<Repository> repositoryProvider;
        public Provider<LocalDataManager> localDataManagerProvider;
        public Provider<MediaRepository> mediaRepositoryProvider;
        public Provider<String> baseUrl;
        public Provider<ApiConfig> apiConfigProvider;
        public Provider<ApiClient> apiClientProvider;
        public Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
        public Provider<OkHttpClient> okHttpClientProvider;
        public Provider<Retrofit> retrofitProvider;
        public Provider<ApiService> apiServiceProvider;
        public Provider<RemoteDataSource> remoteDataSourceProvider;
        public Provider<DataManager> dataManagerProvider;

        public CoreComponentImpl(AppModule module, NetworkModule networkModule) {
            this.appModule = module;
            initialize(module, networkModule);
        }

        public final void initialize(final AppModule appModule, final NetworkModule networkModule) {
            // appContext is not cached, so each consumer's get() calls the module again. Order
            // below matters: each factory captures providers assigned on earlier lines, and
            // reordering would pass it null.
            this.appContext = AppModule_ProvideContextFactory.create(appModule);
            // MediaRepository is built once and shared, and mediaSourceProvider derives its value
            // from that single repository.
            this.mediaRepositoryProvider = DoubleCheck.provider(MediaRepository_Factory.create(appContext));
            this.mediaSourceProvider = DoubleCheck.provider(AppModule_ProvideMediaSourceFactory.create(appModule, mediaRepositoryProvider));
            this.baseUrl = AppModule_ProvideBaseUrlFactory.create(appModule);
            this.apiConfigProvider = DoubleCheck.provider(ApiConfig_Factory.create(appContext, baseUrl));
            this.apiClientProvider = DoubleCheck.provider(AppModule_ProvideApiClientFactory.create(appModule, apiConfigProvider));
            // Network chain: the OkHttp builder feeds the client, which joins the Retrofit builder
            // to make Retrofit, which makes ApiService. Each link is cached, so one HTTP client
            // backs the whole component.
            this.retrofitBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitBuilderFactory.create(networkModule));
            this.okHttpClientBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientBuilderFactory.create(networkModule));
            this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule, okHttpClientBuilderProvider));
            this.retrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModule, retrofitBuilderProvider, okHttpClientProvider));
            this.apiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModule, retrofitProvider));
            // RemoteDataSource is not wrapped, but its only consumer here, the cached
            // repositoryProvider, asks for it just once.
            this.remoteDataSourceProvider = RemoteDataSource_Factory.create(apiServiceProvider);
            this.repositoryProvider = DoubleCheck.provider(AppModule_ProvideRepositoryFactory.create(appModule, remoteDataSourceProvider));
            // LocalDataManager combines context, media source, API client and repository, so all
            // four providers must be assigned above this line.
            this.localDataManagerProvider = DoubleCheck.provider(LocalDataManager_Factory.create(appContext, mediaSourceProvider, apiClientProvider, repositoryProvider));
            // Example: two screens calling provideCore() both reach this DoubleCheck and receive
            // the same DataManager. The first call is what triggers creation of the whole chain
            // above it.
            this.dataManagerProvider = DoubleCheck.provider(AppModule_ProvideDataManagerFactory.create(appModule, localDataManagerProvider));
        }

        @Override
        public DataManager provideCore() {
            return dataManagerProvider.get();
        }

        /** RecordCounter's copy of its numbers, in the app's private storage. */
        @Override
        public RecordStore getRecordStore() {
            // Creates a new RecordStore from appContext on every call, so callers that need one
            // shared object must keep the result.
            return new RecordStore(appContext.get());
        }
    }
}
