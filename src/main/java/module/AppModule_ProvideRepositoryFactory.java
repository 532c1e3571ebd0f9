/*
 * Supplies a Repository by taking a RemoteDataSource from the injected provider and passing it to
 * AppModule.provideRepository. The static create builds the factory, and the static
 * provideRepository calls the module method directly when the data source is already at hand.
 */
package module;

import javax.inject.Provider;
import remote.RemoteDataSource;
import remote.Repository;

/**
 * Provider of AppModule.provideRepository().
 */
public final class AppModule_ProvideRepositoryFactory implements Provider<Repository> {
    public final AppModule module;
    public final Provider<RemoteDataSource> dataSourceProvider;

    public AppModule_ProvideRepositoryFactory(AppModule module, Provider<RemoteDataSource> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Repository get() {
        // Each call fetches the data source anew and calls the module again; this factory stores
        // no result.
        return provideRepository(module, dataSourceProvider.get());
    }

    public static AppModule_ProvideRepositoryFactory create(AppModule module, Provider<RemoteDataSource> dataSourceProvider) {
        return new AppModule_ProvideRepositoryFactory(module, dataSourceProvider);
    }

    public static Repository provideRepository(AppModule instance, RemoteDataSource dataSource) {
        return instance.provideRepository(dataSource);
    }
}
