/*
 * Supplies LocalDataManager through a javax.inject Provider: it holds one provider per constructor
 * argument and, on each get(), asks all four for a value in constructor order and hands them to
 * newInstance. create only stores the providers, so no argument is resolved until get() runs.
 */
package data;

import android.content.Context;
import api.ApiClient;
import app.media.MediaSource;
import javax.inject.Provider;
import remote.Repository;

/**
 * Builds a new LocalDataManager on every get().
 */
public final class LocalDataManager_Factory implements Provider<LocalDataManager> {
    public final Provider<Context> contextProvider;
    public final Provider<MediaSource> mediaSourceProvider;
    public final Provider<ApiClient> apiClientProvider;
    public final Provider<Repository> repositoryProvider;

    public LocalDataManager_Factory(Provider<Context> contextProvider, Provider<MediaSource> mediaSourceProvider, Provider<ApiClient> apiClientProvider, Provider<Repository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.apiClientProvider = apiClientProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LocalDataManager get() {
        // Each inner get() runs on every call, so whether the Context or Repository is shared
        // depends on those providers, not on this factory.
        return newInstance(contextProvider.get(), mediaSourceProvider.get(), apiClientProvider.get(), repositoryProvider.get());
    }

    public static LocalDataManager_Factory create(Provider<Context> contextProvider, Provider<MediaSource> mediaSourceProvider, Provider<ApiClient> apiClientProvider, Provider<Repository> repositoryProvider) {
        return new LocalDataManager_Factory(contextProvider, mediaSourceProvider, apiClientProvider, repositoryProvider);
    }

    /**
     * Builds directly from ready values, skipping the providers.
     */
    public static LocalDataManager newInstance(Context context, MediaSource mediaSource, ApiClient apiClient, Repository repository) {
        return new LocalDataManager(context, mediaSource, apiClient, repository);
    }
}
