/*
 * Supplies RemoteDataSource instances for injection: each get() asks apiServiceProvider for an
 * ApiService and passes it to newInstance, so whether instances share one ApiService depends on
 * that provider.
 */
package remote;

import javax.inject.Provider;

/**
 * Builds a new RemoteDataSource on every get().
 */
public final class RemoteDataSource_Factory implements Provider<RemoteDataSource> {
    public final Provider<ApiService> apiServiceProvider;

    public RemoteDataSource_Factory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public RemoteDataSource get() {
        return newInstance(apiServiceProvider.get());
    }

    public static RemoteDataSource_Factory create(Provider<ApiService> apiServiceProvider) {
        return new RemoteDataSource_Factory(apiServiceProvider);
    }

    /**
     * Builds directly from an ApiService the caller already holds, with no provider involved.
     */
    public static RemoteDataSource newInstance(ApiService apiService) {
        return new RemoteDataSource(apiService);
    }
}
